package br.com.velrerix.data.network.model.event

/**
 * A file sent for a ticket info field, as stored by the server.
 */
data class EventTicketInfoFieldFileResponse(
    val resourceUri: String?,
    val file: String?,
    val image: String?,
    val token: String?,
)
