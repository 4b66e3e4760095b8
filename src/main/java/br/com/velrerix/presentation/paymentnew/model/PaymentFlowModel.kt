package br.com.velrerix.presentation.paymentnew.model

/**
 * A screen's view model that a payment flow serves (the ticket purchase): whether what is being
 * bought must be paid for at all.
 */
interface PaymentFlowModel {
    fun needsPayment(): Boolean
}
