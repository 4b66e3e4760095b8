package br.com.velrerix.data.network.model.smallgroup

/**
 * A small group as the server sends it.
 */
data class SmallGroupResponse(
    val id: Long?,
    val name: String?,
    val description: String?,
    val resourceUri: String?
)
