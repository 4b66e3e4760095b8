package br.com.velrerix.data.network.model.kids

/** The body of a check-in request. */
data class CheckInRequest(
    val code: String?,
    val kids: List<CheckRequest>?,
)
