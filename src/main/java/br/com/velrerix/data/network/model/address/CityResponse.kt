package br.com.velrerix.data.network.model.address

/**
 * A city as the server sends it.
 */
data class CityResponse(
    val id: Long?,
    val name: String?,
    val resource_uri: String?
)
