package payment.model

import br.com.velrerix.domain.model.currency.Money

/**
 * The payment methods a payment (a ticket purchase, a donation) accepts, and the amount charged
 * when none is given.
 */
data class PaymentMethodInfo(
    val defaultAmount: Money?,
    val creditCardEnabled: Boolean,
    val billetEnabled: Boolean,
    val bankSlipEnabled: Boolean,
    val pixEnabled: Boolean,
)
