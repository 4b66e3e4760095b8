package br.com.velrerix.presentation.event.pages.calendar

/**
 * One navigation the event calendar asks for: where to go and what it carries (the event for
 * EVENT_DETAIL).
 */
data class EventCalendarNavigation(
    val option: EventCalendarNavigationOptions,
    val data: Any?,
)
