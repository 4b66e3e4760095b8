package model

/**
 * A country the member can pick for an address outside Brazil.
 */
data class CountryOption(
    val code: String,
    val name: String
)
