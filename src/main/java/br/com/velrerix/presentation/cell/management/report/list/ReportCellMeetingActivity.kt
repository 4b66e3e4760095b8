/*
 * Lists a cell's meetings page by page in a RecyclerView, with one button per category from the
 * view model, and sends a meeting to the report or cancel screen. Pages arrive through listData
 * and are appended to the adapter's list. So every switch of category, and every return from a
 * finished report or cancel, first empties that list and then asks the view model to post its
 * pages again. Scrolling to the bottom loads the next page while the page meta still names one.
 * The meeting that was opened is kept in a pair before launch and read back in the result
 * callback.
 */
package br.com.velrerix.presentation.cell.management.report.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReportCellMeetingActivityBinding
import app.databinding.ReportCellMeetingItemBinding
import br.com.velrerix.presentation.cell.management.report.cancel.ReportCellMeetingCancelActivity
import br.com.velrerix.presentation.cell.management.report.register.ReportCellMeetingRegisterActivity
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The cell's meetings (ReportCellMeetingViewModel) by category (all, pending, filled), each
 * category's pages kept as they load; a meeting still to report can be reported
 * (ReportCellMeetingRegisterActivity) or cancelled (ReportCellMeetingCancelActivity), after which
 * it leaves the pending ones.
 */
class ReportCellMeetingActivity : AppCompatActivity() {

    /**
     * The extras are read as start() puts them: the cell id, the name, and the category as its
     * ordinal. Missing ones fall back to 0L, "" and 0.
     */
    private val viewModel: ReportCellMeetingViewModel by viewModel {
        parametersOf(intent.getLongExtra(EXTRA_CELL_ID, 0L), intent.getStringExtra(EXTRA_CELL_NAME).orEmpty(), intent.getIntExtra(EXTRA_CATEGORY, 0))
    }
    private lateinit var binding: ReportCellMeetingActivityBinding
    private val adapter = MeetingAdapter({ meeting, index -> cancel(meeting, index) }, { meeting, index -> report(meeting, index) })
    /**
     * Set just before the matching launch, and the result callback reads it to know which row to
     * update. A recreated activity starts with null here, and the callback then changes nothing.
     */
    private var cancelling: Pair<ReportCellMeetingUI, Int>? = null
    private var reporting: Pair<ReportCellMeetingUI, Int>? = null

    private val reportMeeting = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val (meeting, index) = reporting ?: return@registerForActivityResult
        if (result.resultCode == RESULT_OK) {
            // A reported meeting is marked filled with the filled colour, so its row shows the
            // filled status and hides both buttons.
            viewModel.updateCellMeeting(meeting.copy(isFilled = true, statusColor = R.color.on_surface_variant), index)
            // Emptied before the refresh because the listData observer appends each posted page;
            // without this the rows would show twice.
            adapter.items = mutableListOf()
            viewModel.refreshSelectedPage()
        }
    }

    private val cancelMeeting = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val (meeting, index) = cancelling ?: return@registerForActivityResult
        if (result.resultCode == RESULT_OK) {
            // With canEdit false and isFilled false, the row shows the closed status and no
            // buttons.
            viewModel.updateCellMeeting(meeting.copy(canEdit = false), index)
            adapter.items = mutableListOf()
            viewModel.refreshSelectedPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.report_cell_meeting_activity)
        title = viewModel.mCellName
        binding.reportCellMeetingList.layoutManager = LinearLayoutManager(this)
        binding.reportCellMeetingList.adapter = adapter
        binding.reportCellMeetingList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false only at the bottom edge. A null or empty next
                // link means the last page is already shown, so nothing more is asked for.
                if (!recyclerView.canScrollVertically(1) && !viewModel.currentPageMeta.next.isNullOrEmpty()) viewModel.loadCellMeetings()
            }
        })
        // Rebuilds the category bar from scratch on each emission, one plain Button per category,
        // each wired to select().
        viewModel.categoryFilters.observe(this) { (items, _) ->
            binding.reportCellMeetingCategories.removeAllViews()
            items.forEach { item ->
                binding.reportCellMeetingCategories.addView(Button(this).apply {
                    text = item.label(context)
                    setOnClickListener { select(item.id) }
                })
            }
        }
        viewModel.listData.observe(this) { page ->
            adapter.items = (adapter.items + page.items).toMutableList()
            // The empty message appears only when the list has no rows at all after appending. An
            // empty later page therefore leaves the earlier rows and shows no message.
            message(if (adapter.items.isEmpty()) getString(R.string.report_cell_meeting_msg_empty) else null)
        }
        viewModel.errorState.observe(this) { event ->
            if (event.getContentIfNotHandled() == true) message(getString(R.string.report_cell_meeting_msg_error))
        }
        // A restored activity shows the pages kept so far; a new view model (process restored)
        // has none, so it loads the first page.
        if (savedInstanceState == null || viewModel.currentPageMeta.offset == 0L) {
            viewModel.startLoading()
            viewModel.loadCellMeetings()
        } else {
            viewModel.refreshSelectedPage()
        }
    }

    /** Shows a category: its pages kept so far, or its first page when none was loaded yet. */
    private fun select(id: Long) {
        viewModel.selectCategory(id)
        adapter.items = mutableListOf()
        message(null)
        if (viewModel.currentPageMeta.offset == 0L) viewModel.loadCellMeetings() else viewModel.refreshSelectedPage()
    }

    private fun cancel(meeting: ReportCellMeetingUI, index: Int) {
        cancelling = meeting to index
        cancelMeeting.launch(ReportCellMeetingCancelActivity.intent(this, meeting.id, viewModel.cellId))
    }

    private fun report(meeting: ReportCellMeetingUI, index: Int) {
        reporting = meeting to index
        reportMeeting.launch(ReportCellMeetingRegisterActivity.intent(this, meeting.id, viewModel.cellId, meeting.dayHourText, meeting)) // the meeting too
    }

    /**
     * A null text both clears and hides the message view.
     */
    private fun message(text: String?) {
        binding.reportCellMeetingMessage.text = text
        binding.reportCellMeetingMessage.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    private class MeetingAdapter(
        private val onCancel: (ReportCellMeetingUI, Int) -> Unit,
        private val onReport: (ReportCellMeetingUI, Int) -> Unit,
    ) : RecyclerView.Adapter<MeetingAdapter.Holder>() {
        /**
         * Replacing the list redraws every row. Callers assign a new list rather than editing this
         * one, so the setter always runs.
         */
        var items: MutableList<ReportCellMeetingUI> = mutableListOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Holder(val binding: ReportCellMeetingItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.report_cell_meeting_item, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val context = holder.binding.root.context
            holder.binding.reportCellMeetingItemDayHour.text = item.dayHourText
            // Filled takes precedence over editable: a meeting with isFilled true shows filled
            // even if canEdit is still true, and one with neither shows closed.
            holder.binding.reportCellMeetingItemStatus.text = context.getString(
                when {
                    item.isFilled -> R.string.report_cell_meeting_status_filled
                    item.canEdit -> R.string.report_cell_meeting_status_pending
                    else -> R.string.report_cell_meeting_status_closed
                }
            )
            holder.binding.reportCellMeetingItemStatus.setTextColor(ContextCompat.getColor(context, item.statusColor))
            // Uses the title, else the description, else "", plus the number of present members. A
            // non-null offering is appended after " · ", so an offering "50" adds " · 50".
            holder.binding.reportCellMeetingItemDetail.text = context.getString(
                R.string.report_cell_meeting_pattern_detail, item.title ?: item.description.orEmpty(), item.presentMembers.size
            ) + (item.offering?.let { " · $it" } ?: "")
            // Both buttons appear only for a meeting that can still be edited and is not yet
            // filled; the report button copies this visibility.
            holder.binding.reportCellMeetingItemCancel.visibility = if (item.canEdit && !item.isFilled) View.VISIBLE else View.GONE
            // The position is read at click time, not at bind time, so a row that has moved since
            // binding passes its current index.
            holder.binding.reportCellMeetingItemCancel.setOnClickListener { onCancel(item, holder.bindingAdapterPosition) }
            holder.binding.reportCellMeetingItemReport.visibility = holder.binding.reportCellMeetingItemCancel.visibility
            holder.binding.reportCellMeetingItemReport.setOnClickListener { onReport(item, holder.bindingAdapterPosition) }
        }
    }

    companion object {
        const val EXTRA_CELL_ID = "EXTRA_CELL_ID"
        const val EXTRA_CELL_NAME = "EXTRA_CELL_NAME"
        const val EXTRA_CATEGORY = "EXTRA_CATEGORY"

        fun start(context: Context, cellId: Long, cellName: String, category: ReportCellMeetingCategoryUI) {
            // The category travels as its ordinal, which the view model factory above reads back
            // with getIntExtra.
            context.startActivity(
                Intent(context, ReportCellMeetingActivity::class.java)
                    .putExtra(EXTRA_CELL_ID, cellId).putExtra(EXTRA_CELL_NAME, cellName).putExtra(EXTRA_CATEGORY, category.ordinal)
            )
        }
    }
}
