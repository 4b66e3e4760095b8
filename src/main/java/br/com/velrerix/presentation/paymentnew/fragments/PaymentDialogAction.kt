package br.com.velrerix.presentation.paymentnew.fragments

/**
 * The buttons of the payment result dialog, as sent to the screen that shows it.
 */
enum class PaymentDialogAction {
    PRIMARY,
    SECONDARY,
    /**
     * Each value is posted by one of PaymentViewModel's click handlers.
     */
    CLOSE,
}
