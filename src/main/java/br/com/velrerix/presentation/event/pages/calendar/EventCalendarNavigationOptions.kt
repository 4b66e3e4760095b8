package br.com.velrerix.presentation.event.pages.calendar

/**
 * Where the event calendar can send the user.
 */
enum class EventCalendarNavigationOptions {
    /**
     * The only destination; its navigation carries the event to open.
     */
    EVENT_DETAIL,
}
