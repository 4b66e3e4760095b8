package entity

import java.io.Serializable

/**
 * A file or image chosen for a ticket info field, with the addresses they were uploaded to.
 */
data class EventDetails(
    val file: String?,
    val fileUrl: String?,
    val image: String?,
    val imageUrl: String?,
) : Serializable
