package br.com.velrerix.presentation.event.pages.calendar

/**
 * What the events calendar's list tells its screen: how many events it holds over all its months.
 */
interface CalendarEventCallback {
    /**
     * Zero when no month holds an event.
     */
    fun getEventCount(): Int
}
