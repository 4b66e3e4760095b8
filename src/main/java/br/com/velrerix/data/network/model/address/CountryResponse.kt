package br.com.velrerix.data.network.model.address

/** A country as the server lists it. */
data class CountryResponse(
    val code: String?,
    val name: String?,
    val slug: String?
)
