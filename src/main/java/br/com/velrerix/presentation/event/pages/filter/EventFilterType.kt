package br.com.velrerix.presentation.event.pages.filter

import br.com.velrerix.vndvivendonovodeus.R

/**
 * The kinds of filter the event list accepts; nameResourceId is the chip label, null for filters
 * that are never shown as a chip or that label themselves.
 */
enum class EventFilterType(val nameResourceId: Int?) {
    CATEGORY(null),
    DATE(R.string.event_filter_item_date),
    FROM_MONTH(null),
    AGENDA_ENABLED(null),
}
