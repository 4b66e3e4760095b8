package br.com.velrerix.presentation.cell.management.report.cancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ReportCellMeetingCancelViewModel : ViewModel() {
    val model = ReportCellMeetingCancelModel()

    private val navigationOptions = MutableLiveData<ReportCellMeetingCancelNavigationOption>()
    val navigation: LiveData<ReportCellMeetingCancelNavigationOption>
        get() = navigationOptions

    /**
     * A cancel request is sent on only when the fields are valid; otherwise the errors are shown
     * and no event is posted.
     */
    fun navigate(option: ReportCellMeetingCancelNavigationOption) {
        if (option == ReportCellMeetingCancelNavigationOption.CANCEL_REQUEST_PROCESSING && !model.validate()) {
            return
        }

        // postValue hands the option to the main thread, and when several are posted before it
        // runs, observers see only the last one.
        navigationOptions.postValue(option)
    }
}
