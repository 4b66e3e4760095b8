package br.com.velrerix.data.network.model.event

/**
 * An image of an event's gallery, as the server sends it.
 */
data class EventImageResponse(
    val id: Int?,
    val resourceUri: String?,
    val eventUri: String?,
    val appImage: String?,
    val mainColor: String?,
    val thumbnail: String?,
)
