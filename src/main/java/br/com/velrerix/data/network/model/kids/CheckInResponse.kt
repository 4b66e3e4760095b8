package br.com.velrerix.data.network.model.kids

/** The answer to a check-in request. */
data class CheckInResponse(
    val code: String?,
    val automaticCheckIn: Boolean?,
)
