package br.com.velrerix.presentation.donation

import br.com.velrerix.domain.model.currency.Currency
import payment.PaymentOptions

/**
 * The donation type the donation sheet pays for, as the sheet builds it from the chosen
 * DonationType: its id and name, the payment methods it accepts, the resource URI the donation
 * request names it by and the currency its amounts are written in.
 */
data class DonationOption(
    val id: Long,
    val name: String,
    val paymentOptions: PaymentOptions,
    val resourceUri: String,
    val currency: Currency,
)
