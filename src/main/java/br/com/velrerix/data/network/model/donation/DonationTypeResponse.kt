package br.com.velrerix.data.network.model.donation

/**
 * A donation type as the server sends it (GET /api/v1/donation_type/); missing values are null.
 */
data class DonationTypeResponse(
    val id: Long?,
    val name: String?,
    val resourceUri: String?,
    val highlighted: Boolean?,
    val isRecurrenceEnabled: Boolean?,
    val paymentOptions: DonationPaymentOptionsResponse?,
    val currency: String?,
)

/** The payment methods a donation type accepts and the most installments a card payment may take. */
data class DonationPaymentOptionsResponse(
    val billet: Boolean?,
    val creditCard: Boolean?,
    val pixAvailable: Boolean?,
    val installments: Int?,
    val showPixWarning: Boolean?,
)
