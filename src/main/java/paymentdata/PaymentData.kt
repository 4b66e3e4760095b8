package paymentdata

import payment.card.CreditCardData

/**
 * How a donation is paid: the amount, the method ("pix", "billet" or "credit"), the installments,
 * the day of a monthly recurrence (null for a one-off gift), the card for a card payment, the
 * payer's CPF, a description and the currency code; the token of the check the member passed is
 * set before sending.
 */
data class PaymentData(
    val amount: Double,
    val paymentMethod: String,
    val installments: Int,
    val recurrence: Int?,
    val creditCard: CreditCardData?,
    val payer: String?,
    val description: String?,
    val currency: String?,
) {
    var token: String? = null
}
