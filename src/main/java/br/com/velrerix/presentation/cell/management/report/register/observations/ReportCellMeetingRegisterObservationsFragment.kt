/*
 * Sends the report from its last page: the leader's notes and the offering go to the shared view
 * model's send, and its message LiveData shows the outcome.
 */
package br.com.velrerix.presentation.cell.management.report.register.observations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import br.com.velrerix.vndvivendonovodeus.R
import app.databinding.ReportCellMeetingRegisterObservationFragmentBinding
import br.com.velrerix.presentation.cell.management.report.register.ReportCellMeetingRegisterViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The report's last page: the leader's notes and the offering, then the report is sent. */
class ReportCellMeetingRegisterObservationsFragment(
    private val onNextClick: (Int) -> Unit,
    private val onBackClick: (Int) -> Unit,
) : Fragment() {

    /**
     * activityViewModel shares one instance with the host activity and the other pages, so send
     * counts the present set and visitors filled in earlier.
     */
    private val viewModel: ReportCellMeetingRegisterViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ReportCellMeetingRegisterObservationFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.report_cell_meeting_register_observation_fragment, container, false)
        // An Int is a string resource id, and anything else is shown as its own text. Null, which
        // send posts as it starts, hides the view.
        viewModel.message.observe(viewLifecycleOwner) { message ->
            binding.reportCellMeetingRegisterObservationMessage.text = when (message) {
                is Int -> getString(message)
                else -> message?.toString()
            }
            binding.reportCellMeetingRegisterObservationMessage.visibility = if (message == null) View.GONE else View.VISIBLE
        }
        binding.reportCellMeetingRegisterObservationBack.setOnClickListener { onBackClick(2) }
        binding.reportCellMeetingRegisterObservationSend.setOnClickListener {
            // The page callback runs before send, whatever send's outcome. send rejects a report
            // with no one present, or an offering it cannot read or that is negative; "10,50" is
            // read as 10.50 and "" as 0.
            onNextClick(2)
            viewModel.send(
                binding.reportCellMeetingRegisterObservationText.text.toString(),
                binding.reportCellMeetingRegisterObservationOffering.text.toString(),
            )
        }
        return binding.root
    }
}
