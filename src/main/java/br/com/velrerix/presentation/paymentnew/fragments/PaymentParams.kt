package br.com.velrerix.presentation.paymentnew.fragments

import java.io.Serializable
import payment.PaymentMethodFlavor

/**
 * What a payment flow's screens are built with (the Koin parameter of [PaymentViewModel]'s
 * screens): the payment methods of the app's build.
 */
data class PaymentParams(
    val paymentMethodFlavor: PaymentMethodFlavor,
) : Serializable
