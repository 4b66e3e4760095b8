package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.payment.PendingPaymentResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * The pending-payment status of the member's church ("SHOWWARNING", "LOGOUT" or none).
 */
interface PendingPaymentService {

    /**
     * Wrapped in Response, so the caller checks the HTTP status; a network failure still throws.
     */
    @GET("/api/v1/pending_payment/")
    suspend fun getPendingPaymentStatus(): Response<PendingPaymentResponse>
}
