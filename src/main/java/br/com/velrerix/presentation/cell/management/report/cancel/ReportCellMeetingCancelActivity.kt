package br.com.velrerix.presentation.cell.management.report.cancel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.ReportCellMeetingCancelBinding
import br.com.velrerix.common.model.Result
import br.com.velrerix.vndvivendonovodeus.R
import cellmanagementusecases.CellManagementUseCase
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Cancels a meeting of the cell (ReportCellMeetingCancelViewModel and its model): the reason
 * chosen from the list and the leader's text, both required; the cancelling goes to the server
 * (CellManagementUseCase) and the screen answers RESULT_OK once it is stored.
 */
class ReportCellMeetingCancelActivity : AppCompatActivity() {

    private val viewModel: ReportCellMeetingCancelViewModel by viewModel()
    private val cellManagementUseCase: CellManagementUseCase by inject()
    private lateinit var binding: ReportCellMeetingCancelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.report_cell_meeting_cancel_activity)
        // Without a lifecycle owner, LiveData used in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.reasonAutoComplete.setAdapter(
            ArrayAdapter(this, android.R.layout.simple_list_item_1, resources.getStringArray(R.array.report_cell_meeting_cancel_reasons))
        )
        // After recreation, LiveData hands the new observer the last navigation value at once.
        // Skipping that first delivery keeps a past BACK or send from running again.
        var skipReplay = savedInstanceState != null && viewModel.navigation.value != null
        viewModel.navigation.observe(this) { option ->
            if (skipReplay) {
                skipReplay = false
                return@observe
            }
            when (option) {
                ReportCellMeetingCancelNavigationOption.BACK -> finish()
                ReportCellMeetingCancelNavigationOption.CANCEL_REQUEST_PROCESSING -> send()
                else -> Unit
            }
        }
    }

    private fun send() {
        // The button is disabled while the request runs so a second tap cannot send twice. It is
        // enabled again whatever the result.
        binding.cancelButton.isEnabled = false
        lifecycleScope.launch {
            // A missing extra arrives as 0. A null reason becomes an empty string, and reasonText
            // is passed as it is.
            val result = cellManagementUseCase.cancelMeeting(
                intent.getLongExtra(EXTRA_MEETING_ID, 0L),
                intent.getLongExtra(EXTRA_CELL_ID, 0L),
                viewModel.model.reason.get().orEmpty(),
                viewModel.model.reasonText.get(),
            )
            binding.cancelButton.isEnabled = true
            when (result) {
                is Result.Success -> {
                    // RESULT_OK is set only on success. BACK finishes without it, so the caller
                    // gets RESULT_CANCELED.
                    setResult(RESULT_OK)
                    finish()
                }
                is Result.Error -> Toast.makeText(
                    this@ReportCellMeetingCancelActivity,
                    result.message ?: getString(R.string.error_internet_generic),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    companion object {
        const val EXTRA_MEETING_ID = "EXTRA_MEETING_ID"
        const val EXTRA_CELL_ID = "EXTRA_CELL_ID"

        /**
         * Puts both ids under the keys that send() reads back.
         */
        fun intent(context: Context, meetingId: Long, cellId: Long): Intent =
            Intent(context, ReportCellMeetingCancelActivity::class.java)
                .putExtra(EXTRA_MEETING_ID, meetingId).putExtra(EXTRA_CELL_ID, cellId)
    }
}
