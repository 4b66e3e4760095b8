package br.com.velrerix.data.network.model.payment

/**
 * The server's answer about the member's pending payments: the app status to apply, such as
 * "SHOWWARNING" or "LOGOUT", or null when nothing is pending.
 */
data class PendingPaymentResponse(
    val status: String?,
)
