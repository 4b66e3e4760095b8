package br.com.velrerix.presentation.event.model

/**
 * One month of the events calendar: its month (0-based, 0 is January), its year and the events
 * that happen in it, in date order. A month with no events keeps an empty list.
 */
data class CalendarMonthModel(
    val month: Int,
    val year: Int,
    val items: MutableList<TransactionSummaryModel>,
)
