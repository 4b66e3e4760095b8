package entity

import java.io.Serializable

/**
 * A file sent for a ticket info field; thumb holds the server's token for it.
 */
data class EventTicketInfoFieldFileEntity(
    val resourceUri: String?,
    val file: String?,
    val image: String?,
    val thumb: String?,
) : Serializable
