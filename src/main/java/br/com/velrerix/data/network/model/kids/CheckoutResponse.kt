package br.com.velrerix.data.network.model.kids

/** The answer to a check-out request. */
data class CheckoutResponse(
    val code: String?,
)
