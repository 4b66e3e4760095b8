package br.com.velrerix.presentation.event.fragments.event_list

/**
 * Which events an event list shows: every event, or only those still to come.
 */
enum class EventListType {
    ALL_EVENTS,
    NEXT_EVENTS,
}
