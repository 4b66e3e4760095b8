/*
 * Shows the cell's people as checkboxes and keeps the shared view model's present set in step with
 * them. Each members emission rebuilds the list and checks those already in present. An attendee
 * typed by name is sent to the search screen. The member id it returns is added to present before
 * the people are reloaded, so the new member shows checked.
 */
package br.com.velrerix.presentation.cell.management.report.register.participants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import br.com.velrerix.vndvivendonovodeus.R
import app.databinding.ReportCellMeetingRegisterParticipantsFragmentBinding
import br.com.velrerix.presentation.cell.management.report.register.ReportCellMeetingRegisterViewModel
import br.com.velrerix.presentation.cell.management.report.register.models.RegisterCellMemberListener
import br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterCellMemberUI
import br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterMemberStatus
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.activity.result.contract.ActivityResultContracts
import br.com.velrerix.presentation.cell.management.report.list.ReportCellMeetingUI
import br.com.velrerix.presentation.cell.management.report.register.ReportCellMeetingRegisterActivity
import br.com.velrerix.presentation.cell.management.report.register.searchmember.ReportCellMeetingRegisterSearchMemberActivity

/** The report's first page: the cell's people, each marked present or not. */
class ReportCellMeetingRegisterParticipantsFragment(private val onNextClick: (Int) -> Unit) : Fragment(), RegisterCellMemberListener {

    /**
     * Shared with the host activity, so marks made here reach the page that sends the report.
     */
    private val viewModel: ReportCellMeetingRegisterViewModel by activityViewModel()

    // the member tied to the attendee is marked present among the cell's people
    private val matchAttendee = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val id = result.data?.getLongExtra(ReportCellMeetingRegisterSearchMemberActivity.EXTRA_MEMBER_ID, 0L) ?: 0L
        // A cancelled search or a missing id, which is read as 0, adds nothing.
        if (result.resultCode == android.app.Activity.RESULT_OK && id != 0L) {
            viewModel.present.add(id)
            // Reloading re-emits members, which rebuilds the checkboxes with this id checked.
            viewModel.loadMembers()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ReportCellMeetingRegisterParticipantsFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.report_cell_meeting_register_participants_fragment, container, false)
        viewModel.members.observe(viewLifecycleOwner) { members ->
            binding.reportCellMeetingRegisterParticipantsList.removeAllViews()
            members.forEachIndexed { position, member ->
                val ui = ReportCellMeetingRegisterCellMemberUI(member, true, ReportCellMeetingRegisterMemberStatus(member.name))
                binding.reportCellMeetingRegisterParticipantsList.addView(CheckBox(requireContext()).apply {
                    text = member.name
                    // isChecked is set before the listener is attached, so restoring a mark does
                    // not call onMemberSelected.
                    isChecked = member.id in viewModel.present
                    setOnCheckedChangeListener { _, checked -> if (checked) onMemberSelected(ui, position) else onMemberRemoved(ui, position) }
                })
            }
        }
        binding.reportCellMeetingRegisterParticipantsNext.setOnClickListener { onNextClick(0) }
        // an attendee not listed: matched to a member of the church or added
        binding.reportCellMeetingRegisterParticipantsSearch.setOnClickListener {
            val name = binding.reportCellMeetingRegisterParticipantsAttendee.text.toString().trim()
            // A blank name opens nothing.
            if (name.isNotEmpty()) {
                // The meeting comes from the host activity's intent and is null when that extra is
                // absent.
                val meeting = requireActivity().intent.getSerializableExtra(ReportCellMeetingRegisterActivity.EXTRA_MEETING) as? ReportCellMeetingUI
                matchAttendee.launch(ReportCellMeetingRegisterSearchMemberActivity.intent(requireContext(), ReportCellMeetingRegisterMemberStatus(name), meeting))
            }
        }
        return binding.root
    }

    override fun onMemberSelected(member: ReportCellMeetingRegisterCellMemberUI, position: Int) {
        // present is a linked set, so checking a member twice keeps one entry; its size is the
        // attendance count that send reports.
        viewModel.present.add(member.cellMember.id)
    }

    override fun onMemberRemoved(member: ReportCellMeetingRegisterCellMemberUI, position: Int) {
        // Removing an id that is not in the set changes nothing.
        viewModel.present.remove(member.cellMember.id)
    }
}
