package br.com.velrerix.data.network.model.address

/** The address of a CEP as the server finds it, with its city's, state's and country's URIs. */
data class AddressResponse(
    val address: String?,
    val neighborhood: String?,
    val city: String?,
    val city_uri: String?,
    val state: String?,
    val state_uri: String?,
    val uf: String?,
    val country: String?,
    val country_uri: String?,
    val zip_code: String?
)
