package br.com.velrerix.data.network.model.event

/**
 * The event a ticket belongs to, as sent with the ticket.
 */
data class EventTicketEventResponse(
    val id: Int?,
    val resourceUri: String?,
    val name: String?,
    val startDate: String?,
    val endDate: String?,
    val location: EventTicketEventLocationResponse?,
)
