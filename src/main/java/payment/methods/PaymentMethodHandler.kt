package payment.methods

import br.com.velrerix.domain.model.currency.Money
import br.com.velrerix.domain.model.paymentnew.PaymentMethod
import payment.model.PaymentData

/**
 * One payment method offered on a payment screen: it checks what the user filled in and builds
 * the payment data to send.
 */
interface PaymentMethodHandler {
    /**
     * Publishes the method's errors and tells whether the payment can go on.
     */
    fun validate(): Boolean

    /**
     * The payment data for the given amount, or for the method's default amount when null.
     */
    fun buildRequest(money: Money?): PaymentData

    /**
     * The PaymentMethod this handler stands for.
     */
    fun paymentMethod(): PaymentMethod

    /**
     * Whether the method can be offered; validate separately checks what the user filled in.
     */
    fun isAvailable(): Boolean
}
