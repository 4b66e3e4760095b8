package br.com.velrerix.presentation.pendingpayment.enum_

/**
 * What the app must do about the member's pending payments: show a warning, or sign the member
 * out.
 */
enum class PendingPaymentAppStatusEnum {
    /**
     * Null, meaning no status, is shown as a settled payment.
     */
    SHOWWARNING,
    LOGOUT,
}
