package br.com.velrerix.presentation.base.compose.widgets.country_code_picker

/**
 * A country as the phone country code picker offers it: ISO 3166 code (e.g. "BR"), dialing code
 * without the plus sign (e.g. "55") and name.
 */
data class CountryCodeItem(
    val isoCode: String,
    val dialCode: String,
    val name: String,
)
