/*
 * Sets validation messages on the other-value input layout. Each call replaces whatever error was
 * shown before.
 */
package br.com.velrerix.presentation.donation.options.info

import br.com.velrerix.vndvivendonovodeus.R
import app.databinding.FragmentDonationValueBinding as InfoValueBinding

/**
 * The value is passed as a format argument to the resource text, so it appears inside the message.
 */
fun InfoValueBinding.showValueOverMaximumError(value: String) {
    layoutOtherValue.error =
        layoutOtherValue.context.getString(R.string.payment_hint_value_over_maximum, value)
}

fun InfoValueBinding.showValueUnderMinimumError() {
    layoutOtherValue.error = layoutOtherValue.context.getString(R.string.payment_hint_value_under_minimum)
}

fun InfoValueBinding.showEnterValueError() {
    layoutOtherValue.error = layoutOtherValue.context.getString(R.string.payment_hint_enter_value)
}
