/*
 * Hosts the event calendar fragment in a screen of its own, started through Launcher.start from
 * any activity. onCreate binds the layout and adds the fragment on a fresh start, and each
 * onResume logs a screen view.
 */
package br.com.velrerix.presentation.event.pages.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import br.com.velrerix.databinding.EventCalendarActivityBinding
import br.com.velrerix.presentation.base.activity.BaseColoredStatusBarActivity
import br.com.velrerix.presentation.event.fragments.event_calendar.EventCalendarFragment
import br.com.velrerix.presentation.event.fragments.event_calendar.EventCalendarViewModel
import br.com.velrerix.vndvivendonovodeus.R
import delegates.activityBinding as binding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AnalyticsTracker

class EventCalendarActivity : BaseColoredStatusBarActivity() {
    private val binding: EventCalendarActivityBinding by binding<EventCalendarActivityBinding>(R.layout.event_calendar_activity)

    private val viewModel by viewModel<EventCalendarViewModel>()

    companion object Launcher {
        // Uses a plain explicit intent with no extras, so the screen takes no input.
        fun start(activity: Activity) =
            activity.startActivity(Intent(activity, EventCalendarActivity::class.java))
    }

    private fun trackScreenView() {
        AnalyticsTracker().apply {
            putString("screen_name", "event_calendar")
            logEvent(this@EventCalendarActivity, "screen_view")
        }
    }

    /**
     * The fragment is added only on a fresh start; after a recreation with a saved state the
     * fragment manager restores the existing one.
     */
    private fun showCalendarFragment() {
        supportFragmentManager.beginTransaction()
            .add(
                R.id.event_calendar_fragment,
                EventCalendarFragment.newInstance(goToBackOnBackButtonPressed = true)
            )
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting the lifecycle owner lets LiveData used in the layout's binding expressions
        // update the views.
        binding.lifecycleOwner = this

        if (savedInstanceState == null) showCalendarFragment()
    }

    override fun onResume() {
        super.onResume()

        // Logged in onResume rather than onCreate, so coming back to this screen from another one
        // counts as a new view.
        trackScreenView()
    }
}
