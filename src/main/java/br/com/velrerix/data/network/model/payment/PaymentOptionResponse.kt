package br.com.velrerix.data.network.model.payment

/**
 * The payment methods an event accepts, as the server sends them, and the amount charged when
 * none is given.
 */
data class PaymentOptionResponse(
    val defaultAmount: Double?,
    val creditCardEnabled: Boolean?,
    val billetEnabled: Boolean?,
    val bankSlipEnabled: Boolean?,
    val pixEnabled: Boolean?,
)
