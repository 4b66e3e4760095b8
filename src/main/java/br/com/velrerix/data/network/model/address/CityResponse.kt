package br.com.velrerix.data.network.model.address

/**
 * A city as the server sends it; state is its state's resource URI.
 */
data class CityResponse(
    val id: Int?,
    val name: String?,
    val resource_uri: String?,
    val state: String?
)
