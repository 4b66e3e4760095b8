/*
 * A mutable pair of a chosen payment option and recurrence period, with an installment eligibility
 * check.
 */
package br.com.velrerix.presentation.donation.options

import payment.PaymentOptions

data class PaymentOptionAndRecurrence(var paymentOption: PaymentOptions?, var recurrence: RecurrencePeriod?) {
    /**
     * False when either field is null.
     */
    fun isOneTimeAndComplete(): Boolean = paymentOption?.isCreditCard() == true && paymentOption?.allowsInstallments() == true && recurrence == RecurrencePeriod.UNIQUE
}
