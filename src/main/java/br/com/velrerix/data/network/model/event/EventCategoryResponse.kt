package br.com.velrerix.data.network.model.event

/**
 * An event category, as the server sends it.
 */
data class EventCategoryResponse(
    val id: Int?,
    val resourceUri: String?,
    val title: String?,
    val image: String?,
    val mainColor: String?,
    val onBlacklist: Boolean?,
)
