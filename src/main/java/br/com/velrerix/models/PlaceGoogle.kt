package br.com.velrerix.models

import java.io.Serializable

/**
 * An address found from a place search: the text of each field to fill in, and the resource URIs
 * of its city, state and country.
 */
data class PlaceGoogle(
    val address: String?,
    val addressNumber: String?,
    val addressComplement: String?,
    val neighborhood: String?,
    val city: String?,
    val uf: String?,
    val state: String?,
    val zipCode: String?,
    val cityUri: String?,
    val stateUri: String?,
    val countryUri: String?
) : Serializable
