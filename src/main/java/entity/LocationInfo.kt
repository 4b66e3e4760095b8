package entity

import java.io.Serializable

/**
 * The address of an event, part by part.
 */
data class LocationInfo(
    val address: String?,
    val addressComplement: String?,
    val addressNumber: String?,
    val city: String?,
    val country: String?,
    val neighborhood: String?,
    val state: String?,
    val zipCode: String?,
) : Serializable
