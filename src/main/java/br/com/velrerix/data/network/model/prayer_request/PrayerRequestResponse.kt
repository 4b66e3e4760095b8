/*
 * A prayer request's id and description, as the server returns them.
 */
package br.com.velrerix.data.network.model.prayer_request

data class PrayerRequestResponse(
    val id: Int?,
    val description: String?
)
