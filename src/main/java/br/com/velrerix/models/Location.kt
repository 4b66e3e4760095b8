package br.com.velrerix.models

import com.google.gson.annotations.SerializedName
import location.Country
import model.City
import model.Region

/**
 * A stored address (of the member or of an event): street, number, city, state and country, or the
 * international city, state and zip code for addresses outside Brazil.
 */
data class Location(
    val id: Int?,
    val address: String?,
    @SerializedName("address_number")
    val addressNumber: Int?,
    @SerializedName("address_complement")
    val addressComplement: String?,
    val neighborhood: String?,
    @SerializedName("zip_code")
    val zipCode: String?,
    @SerializedName("resource_uri")
    val resourceUri: String?,
    val city: City?,
    val state: Region?,
    val country: Country?,
    @SerializedName("international_city")
    val internationalCity: String?,
    @SerializedName("international_state")
    val internationalState: String?,
    @SerializedName("international_zip_code")
    val internationalZipCode: String?,
    // where an event's map centres (EventDetailsModel.getMapUri)
    val latitude: Double? = null,
    val longitude: Double? = null,
) {
    /** the address in one line, as a ticket's "user_address" field is filled from it. */
    val fullAddress: String?
        get() = listOfNotNull(address, addressNumber?.toString(), neighborhood).joinToString(", ").ifBlank { null }
}
