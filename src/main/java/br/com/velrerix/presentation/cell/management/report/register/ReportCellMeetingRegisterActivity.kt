package br.com.velrerix.presentation.cell.management.report.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.ReportCellMeetingRegisterActivityBinding
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Reports a meeting in three pages (ReportCellMeetingRegisterPagerAdapter): participants, visitors
 * and observations; it answers RESULT_OK once the report is stored.
 */
class ReportCellMeetingRegisterActivity : AppCompatActivity() {

    private val viewModel: ReportCellMeetingRegisterViewModel by viewModel {
        // A missing id falls back to 0.
        parametersOf(intent.getLongExtra(EXTRA_MEETING_ID, 0L), intent.getLongExtra(EXTRA_CELL_ID, 0L))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ReportCellMeetingRegisterActivityBinding =
            DataBindingUtil.setContentView(this, R.layout.report_cell_meeting_register_activity)
        binding.reportCellMeetingRegisterTitle.text = intent.getStringExtra(EXTRA_TITLE)
        val pager = binding.reportCellMeetingRegisterPager
        pager.adapter = ReportCellMeetingRegisterPagerAdapter(
            supportFragmentManager,
            onNextClick = { position -> if (position < 2) pager.currentItem = position + 1 },
            onBackClick = { position -> if (position > 0) pager.currentItem = position - 1 },
        )
        viewModel.sent.observe(this) { sent ->
            if (sent) {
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

        fun intent(
            context: Context, meetingId: Long, cellId: Long, title: String,
            meeting: br.com.velrerix.presentation.cell.management.report.list.ReportCellMeetingUI? = null,
        ): Intent =
            Intent(context, ReportCellMeetingRegisterActivity::class.java)
                .putExtra(EXTRA_MEETING_ID, meetingId).putExtra(EXTRA_CELL_ID, cellId).putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MEETING, meeting)
    }
}
