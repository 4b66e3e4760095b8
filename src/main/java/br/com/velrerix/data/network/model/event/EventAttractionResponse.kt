package br.com.velrerix.data.network.model.event

/**
 * An attraction (speaker, band) of an event, as the server sends it.
 */
data class EventAttractionResponse(
    val id: Int?,
    val resourceUri: String?,
    val name: String?,
    val title: String?,
    val description: String?,
    val photo: String?,
    val url: String?,
    val eventUri: String?,
)
