package br.com.velrerix.data.network.model.event

/**
 * A file or image to send for a ticket info field.
 */
data class EventTicketInfoFieldFileRequest(
    val file: String?,
    val fileUrl: String?,
    val image: String?,
    val imageUrl: String?,
)
