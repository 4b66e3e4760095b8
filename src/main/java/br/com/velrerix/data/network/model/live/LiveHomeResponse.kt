package br.com.velrerix.data.network.model.live

import br.com.velrerix.data.network.model.base.PagedListResponse

/**
 * The live home: the church's channels and the first page of its scheduled transmissions.
 */
data class LiveHomeResponse(
    val channels: List<LiveChannelResponse>?,
    val transmissions: PagedListResponse<LiveResponse>
)
