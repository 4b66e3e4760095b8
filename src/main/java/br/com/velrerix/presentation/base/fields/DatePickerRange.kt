package br.com.velrerix.presentation.base.fields

/**
 * Which dates a date picker lets the member choose: only past ones, only future ones, or any.
 */
enum class DatePickerRange {
    PAST,
    FUTURE,
    NONE
}
