/*
 * Maps a payment method to the string resource shown as its label. BILLET and BOLETO share one
 * label, and because the when has no else branch it must cover every enum value to compile.
 */
package br.com.velrerix.presentation.event.model

import br.com.velrerix.domain.model.paymentnew.PaymentMethod
import br.com.velrerix.vndvivendonovodeus.R

class EventPaymentMethodModel(private val method: PaymentMethod) {
    val labelResource: Int
        get() = when (method) {
            PaymentMethod.CREDIT_CARD -> R.string.payment_type_credit_card
            PaymentMethod.BILLET, PaymentMethod.BOLETO -> R.string.payment_type_billet
            PaymentMethod.PIX -> R.string.payment_type_pix
            PaymentMethod.UNKNOWN -> R.string.payment_type_unknown
            PaymentMethod.FREE -> R.string.payment_type_free
            PaymentMethod.EXTERNAL -> R.string.payment_type_external
        }
}
