package payment

import br.com.velrerix.presentation.pendingpayment.enum_.PendingPaymentAppStatusEnum

/**
 * The member's pending-payment status as the server reports it; status is null when nothing is
 * pending, so the app goes on as usual.
 */
data class PendingPaymentStatus(
    val status: PendingPaymentAppStatusEnum?,
)
