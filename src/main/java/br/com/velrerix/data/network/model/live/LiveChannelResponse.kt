package br.com.velrerix.data.network.model.live

import br.com.velrerix.data.network.model.smallgroup.SmallGroupResponse

/**
 * A live channel as the server sends it: type "multiplier" (a stream) or "youtube"; isEnabled
 * while it transmits; live is its current or next transmission.
 */
data class LiveChannelResponse(
    val id: Int?,
    val title: String?,
    val type: String?,
    val name: String?,
    val customName: String?,
    val description: String?,
    val hasCustomName: Boolean?,
    val url: String?,
    val isEnabled: Boolean?,
    val smallGroups: List<SmallGroupResponse>?,
    val live: LiveResponse?
)
