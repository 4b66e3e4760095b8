package br.com.velrerix.data.network.model.address

/**
 * A state (UF) as the server sends it.
 */
data class RegionResponse(
    val id: Long?,
    val name: String?,
    val slug: String?,
    val resource_uri: String?
)
