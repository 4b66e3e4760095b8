/*
 * Second page of the meeting report, where the leader types visitor names. Names are added to the
 * visitors list of the activity-scoped report view model, so they outlive this fragment's view and
 * are shared with the rest of the report. Back and next only call the host's callbacks.
 */
package br.com.velrerix.presentation.cell.management.report.register.visitors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import br.com.velrerix.vndvivendonovodeus.R
import app.databinding.ReportCellMeetingRegisterVisitorsFragmentBinding
import br.com.velrerix.presentation.cell.management.report.register.ReportCellMeetingRegisterViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The report's second page: the visitors, by the names the leader adds. */
class ReportCellMeetingRegisterVisitorsFragment(
    private val onNextClick: (Int) -> Unit,
    private val onBackClick: (Int) -> Unit,
) : Fragment() {

    private val viewModel: ReportCellMeetingRegisterViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ReportCellMeetingRegisterVisitorsFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.report_cell_meeting_register_visitors_fragment, container, false)
        // Rebuilds every row from the view model's list, so the page is also correct after its
        // view is recreated.
        fun show() {
            binding.reportCellMeetingRegisterVisitorsList.removeAllViews()
            viewModel.visitors.forEach { name ->
                binding.reportCellMeetingRegisterVisitorsList.addView(TextView(requireContext()).apply { text = name })
            }
        }
        show()
        binding.reportCellMeetingRegisterVisitorsAdd.setOnClickListener {
            // Trimmed input that is empty adds nothing; repeated names are kept.
            val name = binding.reportCellMeetingRegisterVisitorsName.text.toString().trim()
            if (name.isNotEmpty()) {
                viewModel.visitors.add(name)
                binding.reportCellMeetingRegisterVisitorsName.setText("")
                show()
            }
        }
        // Both buttons pass 1, this page's index; the host decides where each leads.
        binding.reportCellMeetingRegisterVisitorsBack.setOnClickListener { onBackClick(1) }
        binding.reportCellMeetingRegisterVisitorsNext.setOnClickListener { onNextClick(1) }
        return binding.root
    }
}
