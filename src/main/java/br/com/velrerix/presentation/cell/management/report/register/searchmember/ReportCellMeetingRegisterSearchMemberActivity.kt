/*
 * Lets the leader find a church member for a meeting report's attendee, or hand off to the
 * add-member form, and returns whichever member ends up tied. The intent's two extras become the
 * view model's parameters. Typing, the "more" button and the "add" button all go to the view
 * model. The activity reacts to two LiveData streams: paged search results, drawn as inflated
 * rows, and navigation steps that launch the add form, show progress or errors, or finish with the
 * result. Tapping a row only opens a confirmation dialog; the screen closes once navigation
 * reaches REQUEST_PROCESSED.
 */
package br.com.velrerix.presentation.cell.management.report.register.searchmember

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import app.databinding.ReportCellMeetingRegisterSearchMemberActivityBinding
import app.databinding.ReportCellMeetingRegisterSearchMemberItemBinding
import br.com.velrerix.presentation.cell.management.report.list.ReportCellMeetingUI
import br.com.velrerix.presentation.cell.management.report.register.addmember.ReportCellMeetingRegisterAddMemberActivity
import br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterMemberStatus
import br.com.velrerix.presentation.cell.management.report.register.models.SearchMemberCellMembershipUI
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Ties an attendee of a meeting report to a member of the church
 * (ReportCellMeetingRegisterSearchMemberViewModel: the search waits out the typing, the leader
 * confirms the member picked), or opens the form that adds a new one; answers RESULT_OK with the
 * member tied (EXTRA_MEMBER_ID, EXTRA_MEMBER_NAME).
 */
class ReportCellMeetingRegisterSearchMemberActivity : AppCompatActivity() {

    /**
     * Built lazily on first use from the extras that intent() puts. parametersOf passes them as
     * status, then meeting, so the view model must take them in that order. A missing extra
     * arrives as null.
     */
    private val viewModel: ReportCellMeetingRegisterSearchMemberViewModel by viewModel {
        parametersOf(intent.getSerializableExtra(EXTRA_MEMBER_STATUS), intent.getSerializableExtra(EXTRA_MEETING))
    }

    private lateinit var binding: ReportCellMeetingRegisterSearchMemberActivityBinding

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires. Only RESULT_OK is forwarded, and the add form's data Intent is passed on
     * unchanged. Callers therefore read the same extras whichever screen tied the member. If the
     * form is cancelled, this screen stays open.
     */
    private val addMember = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK, result.data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.report_cell_meeting_register_search_member_activity)
        binding.reportCellMeetingRegisterSearchMemberName.text = viewModel.getMemberName()
        // Each text change is forwarded as it is, with a null Editable sent as a null query.
        // Deciding when to actually search is left to the view model.
        binding.reportCellMeetingRegisterSearchMemberQuery.doAfterTextChanged { viewModel.searchMember(it?.toString()) }
        binding.reportCellMeetingRegisterSearchMemberMore.setOnClickListener { viewModel.loadMore() }
        binding.reportCellMeetingRegisterSearchMemberAdd.setOnClickListener { viewModel.onAddMemberClick() }
        viewModel.memberSearchResults.observe(this, ::show)
        viewModel.navigation.observe(this) { option ->
            val message = binding.reportCellMeetingRegisterSearchMemberMessage
            when (option) {
                // The add form gets the same status and meeting the view model was built with; its
                // answer comes back through addMember.
                ReportCellMeetingRegisterSearchMemberNavigationOption.ADD_MEMBER -> addMember.launch(
                    ReportCellMeetingRegisterAddMemberActivity.intent(this, viewModel.memberStatus, viewModel.meetingUI)
                )
                ReportCellMeetingRegisterSearchMemberNavigationOption.REQUEST_PROCESSING ->
                    message.setText(R.string.report_cell_meeting_register_search_member_processing)
                // Finishing needs the picked member stored in the view model. If member is null,
                // the screen stays open and nothing is returned.
                ReportCellMeetingRegisterSearchMemberNavigationOption.REQUEST_PROCESSED -> viewModel.member?.let { member ->
                    setResult(RESULT_OK, result(member.cellMember.id, member.cellMember.name))
                    finish()
                }
                ReportCellMeetingRegisterSearchMemberNavigationOption.REQUEST_ERROR ->
                    message.text = viewModel.errorMessage.value ?: getString(R.string.error_internet_generic)
                // A null navigation value changes nothing.
                null -> Unit
            }
        }
    }

    /**
     * Draws one search state into the list and the message line. "More" is hidden first and only
     * shown again by a page that has a next link, so the loading, empty and error states never
     * offer it.
     */
    private fun show(resource: Resource<br.com.velrerix.domain.model.base.PagedList<SearchMemberCellMembershipUI>>) {
        val list = binding.reportCellMeetingRegisterSearchMemberList
        val message = binding.reportCellMeetingRegisterSearchMemberMessage
        binding.reportCellMeetingRegisterSearchMemberMore.visibility = View.GONE
        // Loading and Error keep the rows already shown and only change the message; Empty clears
        // them.
        when (resource) {
            is Resource.Loading -> message.setText(R.string.report_cell_meeting_register_search_member_loading)
            is Resource.Empty -> {
                list.removeAllViews()
                message.setText(R.string.report_cell_meeting_register_search_member_empty)
            }
            is Resource.Error -> message.text = resource.error?.message ?: getString(R.string.error_internet_generic)
            is Resource.Success -> {
                message.text = ""
                // Offset 0 marks a fresh search, which replaces the rows; a later page is
                // appended. For example, offset 0 with 10 items leaves 10 rows, and a next page at
                // offset 10 with 5 items makes 15.
                if (resource.data.meta.offset == 0L) list.removeAllViews()
                resource.data.items.forEach { found ->
                    val item: ReportCellMeetingRegisterSearchMemberItemBinding =
                        DataBindingUtil.inflate(layoutInflater, R.layout.report_cell_meeting_register_search_member_item, list, true)
                    item.reportCellMeetingRegisterSearchMemberItemName.text = found.membership.fullName
                    item.reportCellMeetingRegisterSearchMemberItemEmail.text = found.membership.email
                    // A tap only asks for confirmation; nothing is tied until the dialog's
                    // positive button is pressed.
                    item.root.setOnClickListener { confirm(found) }
                }
                if (resource.data.meta.next != null) binding.reportCellMeetingRegisterSearchMemberMore.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The string's two arguments are the attendee's name and the found member's full name, in that
     * order. The negative button passes no listener, so it just closes the dialog.
     */
    private fun confirm(found: SearchMemberCellMembershipUI) {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.report_cell_meeting_register_search_member_confirm, viewModel.getMemberName(), found.membership.fullName))
            .setPositiveButton(R.string.report_cell_meeting_register_search_member_confirm_yes) { _, _ -> found.showConfirmationDialog(found) }
            .setNegativeButton(R.string.report_cell_meeting_register_search_member_confirm_no, null)
            .show()
    }

    companion object {
        const val EXTRA_MEMBER_STATUS = "EXTRA_MEMBER_STATUS"
        const val EXTRA_MEETING = "EXTRA_MEETING"
        const val EXTRA_MEMBER_ID = "EXTRA_MEMBER_ID"
        const val EXTRA_MEMBER_NAME = "EXTRA_MEMBER_NAME"

        /**
         * Either value may be null; both are written as Serializable extras and read back in the
         * viewModel block.
         */
        fun intent(context: Context, memberStatus: ReportCellMeetingRegisterMemberStatus?, meeting: ReportCellMeetingUI?): Intent =
            Intent(context, ReportCellMeetingRegisterSearchMemberActivity::class.java)
                .putExtra(EXTRA_MEMBER_STATUS, memberStatus).putExtra(EXTRA_MEETING, meeting)

        /** The answer of the search or of the add form: the member the attendee is tied to. */
        fun result(memberId: Long, name: String): Intent =
            Intent().putExtra(EXTRA_MEMBER_ID, memberId).putExtra(EXTRA_MEMBER_NAME, name)
    }
}
