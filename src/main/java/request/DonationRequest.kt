package request

import payment.model.PaymentData

/**
 * A donation sent to the server: the resource URI of the donation type given to and how it is
 * paid.
 */
data class DonationRequest(
    val donationType: String,
    val paymentData: PaymentData,
)
