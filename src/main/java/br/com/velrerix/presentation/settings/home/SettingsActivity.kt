package br.com.velrerix.presentation.settings.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The settings screen, opened from the profile menu for the signed-in user's e-mail. Its layout
 * holds the container (settings_fragment) that the settings pages, such as the e-mail change,
 * are shown in.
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
    }
}
