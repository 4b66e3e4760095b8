package payment

import java.io.Serializable

/**
 * The payment methods a donation type accepts, the most installments a card payment may take,
 * whether monthly recurrence is offered and whether to warn about pix.
 */
data class PaymentOptions(
    val billet: Boolean,
    val creditCard: Boolean,
    val pix: Boolean,
    val installments: Int,
    val recurrence: Boolean,
    val showPixWarning: Boolean,
) : Serializable {

    /**
     * Reads the flag alone. Installments may still be 1 or fewer, which allowsInstallments treats
     * as no split.
     */
    fun isCreditCard(): Boolean = creditCard

    /**
     * A card payment can be split only when more than one installment is allowed.
     */
    fun allowsInstallments(): Boolean = installments > 1
}
