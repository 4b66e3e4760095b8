package br.com.velrerix.data.network.model.kids

/** One kid of a check-in or check-out request. */
data class CheckRequest(
    val kidsResourceUri: String?,
    val code: String?,
)
