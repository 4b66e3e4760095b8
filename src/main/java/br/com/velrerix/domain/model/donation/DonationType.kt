package br.com.velrerix.domain.model.donation

import br.com.velrerix.domain.model.currency.Currency
import java.io.Serializable

/**
 * A cause the member can donate to (a project, an offering): its id and name, the resource URI
 * the donation request names it by, whether it is highlighted on the donations screen, whether it
 * offers monthly recurrence, the payment methods it accepts and the currency it is priced in (null
 * when the server names none).
 *
 * Serializable because the donations screen hands it to the donation sheet as an argument.
 */
data class DonationType(
    val id: Long,
    val name: String,
    val resourceUri: String,
    val highlighted: Boolean,
    val isRecurrenceEnabled: Boolean,
    val paymentOptions: PaymentOptions,
    val currency: Currency?,
) : Serializable {

    /**
     * The payment methods the donation type accepts and the most installments a card payment may
     * take.
     */
    data class PaymentOptions(
        val billet: Boolean,
        val creditCard: Boolean,
        val pixAvailable: Boolean,
        val installments: Int,
        val showPixWarning: Boolean,
    ) : Serializable
}
