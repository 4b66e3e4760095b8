package datepicker

/**
 * Told the date the member chose in a [DatePickerController], as epoch millis.
 */
interface DatePickerListener {
    /**
     * dateInMillis is midnight UTC of the chosen day, as MaterialDatePicker gives it.
     */
    fun onDateSelected(dateInMillis: Long)
}
