package br.com.velrerix.presentation.event.pages.filter

/**
 * One filter of an event list request. id carries the number the type needs (the category id for
 * CATEGORY, the zero-based month for FROM_MONTH, 0 where the type needs none); value carries the
 * text the type needs (the day, dd/MM/yyyy, for DATE), null where there is none. A data class, so
 * a list can drop a filter by equality.
 */
data class EventFilter(
    val id: Int,
    val value: String?,
    val type: EventFilterType,
)
