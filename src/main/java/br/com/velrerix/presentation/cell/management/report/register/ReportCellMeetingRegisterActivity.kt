/*
 * Registers a meeting report on a ViewPager whose pages move forward and back only through the two
 * position callbacks below. The view model is built from the meeting and cell ids in the intent.
 * The FragmentFactory is set up before the saved state is restored, so pages rebuilt after
 * recreation get the same callbacks as the adapter's. When the view model's sent turns true, the
 * screen returns RESULT_OK and closes.
 */
package br.com.velrerix.presentation.cell.management.report.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager.widget.ViewPager
import app.databinding.ReportCellMeetingRegisterActivityBinding
import br.com.velrerix.presentation.cell.management.report.register.observations.ReportCellMeetingRegisterObservationsFragment
import br.com.velrerix.presentation.cell.management.report.register.participants.ReportCellMeetingRegisterParticipantsFragment
import br.com.velrerix.presentation.cell.management.report.register.visitors.ReportCellMeetingRegisterVisitorsFragment
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Reports a meeting in three pages (ReportCellMeetingRegisterPagerAdapter): participants, visitors
 * and observations; it answers RESULT_OK once the report is stored.
 */
class ReportCellMeetingRegisterActivity : AppCompatActivity() {

    /**
     * The meeting id goes first and the cell id second; a missing extra becomes 0L.
     */
    private val viewModel: ReportCellMeetingRegisterViewModel by viewModel {
        parametersOf(intent.getLongExtra(EXTRA_MEETING_ID, 0L), intent.getLongExtra(EXTRA_CELL_ID, 0L))
    }

    /**
     * This is assigned in onCreate before the adapter can create a page, so the callbacks read it
     * only after it is set.
     */
    private lateinit var pager: ViewPager
    /**
     * Positions run from 0 to 2: for example, next at position 1 moves to 2, and next at 2 does
     * nothing.
     */
    private val onNextClick: (Int) -> Unit = { position -> if (position < 2) pager.currentItem = position + 1 }
    /**
     * Back at position 0 does nothing, so the pager never goes below the first page.
     */
    private val onBackClick: (Int) -> Unit = { position -> if (position > 0) pager.currentItem = position - 1 }

    override fun onCreate(savedInstanceState: Bundle?) {
        // the pages take their callbacks in their constructors: those the system recreates
        // (rotation, process restore) are built here, with this activity's callbacks
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // The fragment manager restores pages by class name; these three constructors need
            // callbacks, and any other class falls back to the default creation.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
                ReportCellMeetingRegisterParticipantsFragment::class.java.name -> ReportCellMeetingRegisterParticipantsFragment(onNextClick)
                ReportCellMeetingRegisterVisitorsFragment::class.java.name -> ReportCellMeetingRegisterVisitorsFragment(onNextClick, onBackClick)
                ReportCellMeetingRegisterObservationsFragment::class.java.name -> ReportCellMeetingRegisterObservationsFragment(onNextClick, onBackClick)
                else -> super.instantiate(classLoader, className)
            }
        }
        // The factory must be in place before super.onCreate, which restores saved fragments; if
        // it were set later, restored pages would lack their callbacks.
        super.onCreate(savedInstanceState)
        val binding: ReportCellMeetingRegisterActivityBinding =
            DataBindingUtil.setContentView(this, R.layout.report_cell_meeting_register_activity)
        binding.reportCellMeetingRegisterTitle.text = intent.getStringExtra(EXTRA_TITLE)
        pager = binding.reportCellMeetingRegisterPager
        // The adapter gets the same lambdas as the factory, so fresh and restored pages move the
        // same pager.
        pager.adapter = ReportCellMeetingRegisterPagerAdapter(
            supportFragmentManager,
            onNextClick = onNextClick,
            onBackClick = onBackClick,
        )
        // A false value is ignored; only true ends the screen.
        viewModel.sent.observe(this) { sent ->
            if (sent) {
                // No data intent is attached, so the caller learns only that the report was
                // stored.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        const val EXTRA_MEETING_ID = "EXTRA_MEETING_ID"
        const val EXTRA_CELL_ID = "EXTRA_CELL_ID"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        // the meeting as the list shows it, for matching its attendees
        const val EXTRA_MEETING = "EXTRA_MEETING"

        /**
         * Builds the intent whose extras onCreate reads above.
         */
        fun intent(
            context: Context, meetingId: Long, cellId: Long, title: String,
            meeting: br.com.velrerix.presentation.cell.management.report.list.ReportCellMeetingUI? = null,
        ): Intent =
            Intent(context, ReportCellMeetingRegisterActivity::class.java)
                .putExtra(EXTRA_MEETING_ID, meetingId).putExtra(EXTRA_CELL_ID, cellId).putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MEETING, meeting)
    }
}
