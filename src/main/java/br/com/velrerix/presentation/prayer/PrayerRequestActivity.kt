package br.com.velrerix.presentation.prayer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.velrerix.presentation.home.pro.HomeProPrayerRequestFragment
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The screen the menu's PRAYER_REQUEST item and the "more" tab's prayer item open: it holds the
 * prayer request form (HomeProPrayerRequestFragment), which sets its own toolbar and title.
 */
class PrayerRequestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must hold prayer_request_container, where the form is added.
        setContentView(R.layout.activity_prayer_request)
        // The form is added once; a recreated screen gets it back from its state.
        if (savedInstanceState == null) {
            // commit() is asynchronous, so the form is attached after onCreate returns, not within
            // it.
            supportFragmentManager.beginTransaction()
                .add(R.id.prayer_request_container, HomeProPrayerRequestFragment(), "prayer_request")
                .commit()
        }
    }

    companion object {
        /** The toolbar title the menu hands over (the form shows its own). */
        const val EXTRA_TITLE = "EXTRA_TITLE"
    }
}
