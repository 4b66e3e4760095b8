package entity

import java.io.Serializable

/**
 * An image of an event's gallery; image is empty when the event has none for the app.
 */
data class EventImageEntity(
    val id: Int?,
    val resourceUri: String?,
    val eventUri: String?,
    val image: String,
    val appImage: String?,
    val mainColor: String?,
    val thumbnail: String?,
) : Serializable
