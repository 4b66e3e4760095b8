package br.com.velrerix.data.network.model.requestprayer

/**
 * Body of the prayer request form.
 */
data class RequestPrayerRequest(
    val fullName: String?,
    val email: String?,
    val groupPeople: String?,
    val request: String?
)
