package datepicker

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import br.com.velrerix.presentation.base.fields.DatePickerRange
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker

/**
 * Opens a date picker (Material's dialog, shown through the given fragment manager) with the
 * title given, limited to past or future dates by [range], and hands the chosen date to the
 * listener. Only one picker is shown at a time.
 */
class DatePickerController(
    private val fragmentManager: FragmentManager,
    private val listener: DatePickerListener,
    private val range: DatePickerRange,
    @StringRes private val titleRes: Int
) {
    /** Shows the picker on [selectedMillis], or on today when no date is chosen yet. */
    fun show(selectedMillis: Long?) {
        // One picker at a time, found by TAG; after the state is saved, showing a dialog fragment
        // would throw IllegalStateException.
        if (fragmentManager.findFragmentByTag(TAG) != null || fragmentManager.isStateSaved) return

        // The picker works in UTC-midnight millis, so selectedMillis should be one too, like
        // todayInUtcMilliseconds.
        val builder = MaterialDatePicker.Builder.datePicker()
            .setTitleText(titleRes)
            .setSelection(selectedMillis ?: MaterialDatePicker.todayInUtcMilliseconds())

        when (range) {
            DatePickerRange.PAST -> builder.setCalendarConstraints(
                CalendarConstraints.Builder().setValidator(DateValidatorPointBackward.now()).build()
            )
            DatePickerRange.FUTURE -> builder.setCalendarConstraints(
                CalendarConstraints.Builder().setValidator(DateValidatorPointForward.now()).build()
            )
            DatePickerRange.NONE -> Unit
        }

        val picker = builder.build()
        // Called only on confirm; cancelling leaves the listener untouched. millis is UTC midnight
        // of the chosen day.
        picker.addOnPositiveButtonClickListener { millis -> listener.onDateSelected(millis) }
        picker.show(fragmentManager, TAG)
    }

    private companion object {
        const val TAG = "datepicker.DatePickerController"
    }
}
