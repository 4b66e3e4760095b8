package payment.model

import br.com.velrerix.domain.model.currency.Money
import java.io.Serializable
import payment.card.CreditCardData

/**
 * How one payment (a donation, a gift during a live, a ticket purchase) is paid: the amount, the
 * method ("pix", "billet" or "credit"), the installments, the day of a monthly recurrence (null for
 * a one-off gift), the chosen card, the payer's CPF, a description, the currency code and the
 * payer's name, document, e-mail and phone where the screen asks for them; what a payment method
 * handler collected (the amount as [money], the CPF, the recurrence and the card's details). The
 * token of the check the member passed is set before sending ([token] for a donation,
 * [captchaToken] for a ticket purchase).
 */
data class PaymentData @JvmOverloads constructor(
    val amount: Double = 0.0,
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
    val money: Money? = null,
    val cpf: String? = null,
    val isPreapproved: Boolean = false,
    val preApprovalDay: Int? = null,
    val creditCardTitle: String? = null,
    val creditCardMask: String? = null,
    val creditCardBrand: String? = null,
    val creditCardIssuer: String? = null,
    val creditCardPersonalCPF: String? = null,
    val creditCardInstallments: Int? = null,
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it. A copy
     * starts with null here and must be set again.
     */
    var token: String? = null
    /**
     * Like token: set after building, excluded from equality and lost on copy.
     */
    var captchaToken: String? = null
}
