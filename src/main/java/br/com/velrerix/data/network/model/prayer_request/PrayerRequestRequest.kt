/*
 * A prayer request's id and description, as sent to the server.
 */
package br.com.velrerix.data.network.model.prayer_request

data class PrayerRequestRequest(
    val id: Int?,
    val description: String?
)
