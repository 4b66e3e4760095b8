package br.com.velrerix.data.network.model.live

/**
 * A transmission's audience after the member's view was counted.
 */
data class LiveViewResponse(
    val id: Int?,
    val views: Int
)
