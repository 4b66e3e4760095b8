package br.com.velrerix.data.network.model.event

/**
 * The owner of a ticket.
 */
data class EventTicketUserResponse(
    val id: Int?,
    val name: String?,
    val resourceUri: String?,
)
