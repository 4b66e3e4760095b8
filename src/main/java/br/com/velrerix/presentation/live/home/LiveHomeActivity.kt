package br.com.velrerix.presentation.live.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The live transmissions (channels and scheduled transmissions, LiveHomeFragment) under the
 * menu's "EXTRA_TITLE" extra, or the module's own name without it.
 */
class LiveHomeActivity : AppCompatActivity() {

    /**
     * Read from the intent on each use; a missing extra falls back to the module's name.
     */
    private val screenTitle: String
        get() = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.menu_screen_title_live_home)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_home)
        findViewById<TextView>(R.id.text_screen_title).text = screenTitle
        title = screenTitle
        // Added only on first creation; after recreation the fragment manager restores
        // LiveHomeFragment, and replacing it would reset it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.live_home_container, LiveHomeFragment())
                .commit()
        }
    }

    companion object {
        /** The toolbar title the menu hands over. */
        const val EXTRA_TITLE = "EXTRA_TITLE"

        /**
         * Opens the live transmissions with the given toolbar title.
         */
        @JvmStatic
        fun openLiveHome(activity: Activity, title: String) {
            // The title travels as EXTRA_TITLE, which screenTitle reads back.
            activity.startActivity(Intent(activity, LiveHomeActivity::class.java).putExtra(EXTRA_TITLE, title))
        }
    }
}
