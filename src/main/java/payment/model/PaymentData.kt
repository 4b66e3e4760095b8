package payment.model

import br.com.velrerix.domain.model.currency.Money
import java.io.Serializable

/**
 * What a payment method handler collected for one payment: the method's textual value, the amount,
 * the payer's CPF and, for a credit card, the chosen card, installments and recurrence.
 */
data class PaymentData(
    val paymentMethod: String,
    val money: Money?,
    val cpf: String? = null,
    val isPreapproved: Boolean,
    val preApprovalDay: Int? = null,
    val creditCardTitle: String? = null,
    val creditCardMask: String? = null,
    val creditCardBrand: String? = null,
    val creditCardIssuer: String? = null,
    val creditCardPersonalCPF: String? = null,
    val creditCardInstallments: Int? = null,
) : Serializable {
    /** The token of the check (reCAPTCHA) the member passed, set just before a ticket purchase is sent. */
    var captchaToken: String? = null
}
