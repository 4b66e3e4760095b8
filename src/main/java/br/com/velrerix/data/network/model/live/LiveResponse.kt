package br.com.velrerix.data.network.model.live

import br.com.velrerix.data.network.model.smallgroup.SmallGroupResponse

/**
 * A scheduled transmission ("live") as the server sends it; start as "yyyy-MM-dd'T'HH:mm:ss".
 */
data class LiveResponse(
    val id: Int?,
    val title: String?,
    val start: String?,
    val channelName: String?,
    val smallGroups: List<SmallGroupResponse>?
)
