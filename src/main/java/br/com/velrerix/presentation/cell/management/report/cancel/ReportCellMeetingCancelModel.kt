package br.com.velrerix.presentation.cell.management.report.cancel

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import br.com.velrerix.vndvivendonovodeus.R

import java.util.EnumMap

/**
 * The fields of a meeting cancellation: the reason chosen from the list and the leader's own text,
 * which is shown once a reason has been chosen.
 */
class ReportCellMeetingCancelModel {
    val reason = ObservableField("")
    val reasonText = ObservableField("")

    private val errors = MutableLiveData<EnumMap<FieldType, Int>>()
    val fieldErrors: LiveData<EnumMap<FieldType, Int>>
        get() = errors

    private val reasonTextVisibility = MutableLiveData(false)
    val reasonTextVisible: LiveData<Boolean>
        get() = reasonTextVisibility

    enum class FieldType {
        REASON,
        REASON_TEXT,
    }

    init {
        reason.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    reasonTextVisibility.postValue(!reason.get().isNullOrBlank())
                }
            },
        )
    }

    fun validate(): Boolean {
        val errors = EnumMap<FieldType, Int>(FieldType::class.java)

        val reasonChosen = !reason.get().isNullOrBlank()

        if (!reasonChosen) {
            errors[FieldType.REASON] = R.string.report_cell_meeting_cancel_msg_mandatory_field
        }

        // The text is required only while its box is shown, that is once a reason is chosen.
        if (reasonChosen && reasonText.get().isNullOrBlank()) {
            errors[FieldType.REASON_TEXT] = R.string.report_cell_meeting_cancel_msg_mandatory_field
        }

        // The whole map is posted every run, so fields fixed since the last run lose their errors.
        this.errors.postValue(errors)

        return errors.isEmpty()
    }
}
