package paymentdata

import payment.card.CreditCardData

/**
 * How a payment (a donation, a gift during a live) is paid: the amount, the method ("pix",
 * "billet" or "credit"; the facade call sets it), the installments, the day of a monthly
 * recurrence (null for a one-off gift), the card for a card payment, the payer's CPF, a
 * description, the currency code, and the payer's name, document, e-mail and phone where the
 * screen asks for them; the token of the check the member passed is set before sending.
 */
data class PaymentData(
    val amount: Double,
    val paymentMethod: String = "",
    val installments: Int = 1,
    val recurrence: Int? = null,
    val creditCard: CreditCardData? = null,
    val payer: String? = null,
    val description: String? = null,
    val currency: String? = null,
    val name: String? = null,
    val document: String? = null,
    val email: String? = null,
    val phone: String? = null,
) {
    var token: String? = null
}
