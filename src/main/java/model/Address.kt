package model

/**
 * The address found for a CEP; the URIs point at the country, city and state records.
 */
data class Address(
    val address: String?,
    val zipCode: String?,
    val neighborhood: String?,
    val city: String?,
    val state: String?,
    val countryUri: String?,
    val cityUri: String?,
    val stateUri: String?
)
