package br.com.velrerix.data.network.model.journey

/**
 * One step of the member's journey trail as the server sends it.
 */
data class JourneyTrailResponse(
    val id: Int,
    val title: String?,
    val description: String?,
    val position: Int?,
    val isCompleted: Boolean?
)
