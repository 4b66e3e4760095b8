package mapper

import app.mapper.EntityMapper
import br.com.velrerix.data.network.model.paymentnew.PaymentDataRequest
import payment.model.PaymentData

/**
 * The payment part of a purchase request: the method's textual value, the amount and its currency
 * code, the payer's CPF and the credit card's details, copied from what the payment handler
 * collected, with the reCAPTCHA token the purchase got. null gives null.
 */
class PaymentDataRequestMapper : EntityMapper<Any?, Any?> {

    /**
     * Without money, amount and currency are both null, and the currency is sent by its name. The
     * card fields, preapproval and captcha token are copied unchanged; nothing is checked or
     * defaulted here.
     */
    fun toRequest(input: PaymentData) = PaymentDataRequest(
        paymentMethod = input.paymentMethod,
        amount = input.money?.amount?.toDouble(),
        currency = input.money?.currency?.name,
        cpf = input.cpf,
        isPreapproved = input.isPreapproved,
        preApprovalDay = input.preApprovalDay,
        creditCardTitle = input.creditCardTitle,
        creditCardMask = input.creditCardMask,
        creditCardBrand = input.creditCardBrand,
        creditCardIssuer = input.creditCardIssuer,
        creditCardPersonalCPF = input.creditCardPersonalCPF,
        creditCardInstallments = input.creditCardInstallments,
        captchaToken = input.captchaToken,
    )

    /**
     * Throws ClassCastException when input is neither null nor a PaymentData.
     */
    override fun map(input: Any?): Any? = (input as PaymentData?)?.let(::toRequest)
}
