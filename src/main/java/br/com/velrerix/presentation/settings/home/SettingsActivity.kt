package br.com.velrerix.presentation.settings.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.presentation.settings.change_email.ChangeEmailFragment
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The settings screen, opened from the profile menu for the signed-in user's e-mail. Its layout
 * holds the container (settings_fragment) that the settings pages are shown in: it opens on the
 * e-mail change, which moves on to the token page in the same container.
 */
class SettingsActivity : BaseActivity() {
    companion object {
        private const val EXTRA_EMAIL = "br.com.velrerix.settings_email"

        fun openSettings(activity: Activity, email: String) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java).putExtra(EXTRA_EMAIL, email))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        // Only on a first creation: after a re-creation the fragment manager restores the page
        // shown, and a replace would throw away the page reached, such as the token page.
        if (savedInstanceState == null) {
            val title = getString(R.string.settings_home_toolbar_title)
            // The toolbar title travels as a fragment argument under the literal key
            // "EXTRA_TITLE".
            val changeEmail = ChangeEmailFragment.newInstance().apply { arguments = bundleOf("EXTRA_TITLE" to title) }
            supportFragmentManager.beginTransaction().replace(R.id.settings_fragment, changeEmail).commit()
        }
    }
}
