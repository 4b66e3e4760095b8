package br.com.velrerix.data.data_sources.pendingpayment

import br.com.velrerix.data.network.model.payment.PendingPaymentResponse

/**
 * Asks the server for the member's pending-payment status.
 */
interface PendingPaymentRemoteDataSource {
    /**
     * There are no arguments, so the member is not passed in.
     */
    suspend fun getPendingPaymentStatus(): PendingPaymentResponse
}
