package br.com.velrerix.data.network.model.address

/**
 * A state (UF) as the server sends it; slug is its initials.
 */
data class RegionResponse(
    val id: Int,
    val name: String,
    val slug: String,
    val resource_uri: String
)
