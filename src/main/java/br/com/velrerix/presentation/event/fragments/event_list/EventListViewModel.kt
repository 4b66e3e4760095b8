package br.com.velrerix.presentation.event.fragments.event_list

import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.usecase.event.ListEventUseCase
import br.com.velrerix.presentation.event.pages.filter.EventFilter
import br.com.velrerix.presentation.event.pages.filter.EventFilterType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The event list of one EventListType (ALL_EVENTS when null): NEXT_EVENTS keeps only the events
 * from today on, ALL_EVENTS adds no fixed filter. Loading, paging, retry and the user's filters
 * are the base list's.
 */
class EventListViewModel(
    eventListType: EventListType?,
    listEventUseCase: ListEventUseCase,
) : br.com.velrerix.presentation.event.viewmodels.EventListViewModel(eventListType, listEventUseCase) {

    /**
     * Built once, when the view model is created, so a list kept past midnight still filters from
     * the day it was made.
     */
    override val selectedFilters: List<EventFilter> = when (eventListType ?: EventListType.ALL_EVENTS) {
        EventListType.NEXT_EVENTS -> listOf(
            EventFilter(0, SimpleDateFormat(ListEventUseCase.DAY_PATTERN, Locale("pt", "BR")).format(Date()), EventFilterType.DATE)
        )
        EventListType.ALL_EVENTS -> emptyList()
    }

    /**
     * Every request asks for PAGE_SIZE, 10, items; the other fields are always the same.
     */
    override fun createRequestParams(): Duration = Duration(PAGE_SIZE, null, 0, 0)

    companion object {
        const val PAGE_SIZE = 10L
    }
}
