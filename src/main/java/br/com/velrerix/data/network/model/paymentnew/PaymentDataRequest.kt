package br.com.velrerix.data.network.model.paymentnew

/**
 * The payment part of a purchase request: the method, the amount and its currency code, the
 * card, installments and recurrence when paid by credit card, and the buyer's reCAPTCHA token.
 */
data class PaymentDataRequest(
    val paymentMethod: String,
    val amount: Double?,
    val currency: String?,
    val cpf: String?,
    val isPreapproved: Boolean,
    val preApprovalDay: Int?,
    val creditCardTitle: String?,
    val creditCardMask: String?,
    val creditCardBrand: String?,
    val creditCardIssuer: String?,
    val creditCardPersonalCPF: String?,
    val creditCardInstallments: Int?,
    val captchaToken: String?,
)
