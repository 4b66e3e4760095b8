package facade

import br.com.velrerix.common.model.Result
import br.com.velrerix.data.network.model.donation.DonationPaymentResponse
import br.com.velrerix.data.network.service.DonationService
import br.com.velrerix.data.network.util.safeApiCall
import request.DonationRequest

/**
 * Sends a donation to the server, paid by pix, billet or credit card, as a Result: the server's
 * answer (the pix code, the billet) or the failure with the server's message and code.
 */
class DonationFacade(private val service: DonationService) {

    suspend fun donateWithPix(request: DonationRequest) = donate(request, PIX)

    suspend fun donateWithBillet(request: DonationRequest) = donate(request, BILLET)

    suspend fun donateWithCreditCard(request: DonationRequest) = donate(request, CREDIT)

    /** The request goes with the method its facade call names, whatever its payment data said. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun donate(request: DonationRequest, method: String): Result<DonationPaymentResponse> {
        // The method is replaced on a copy, and token is set on that copy by hand. The sent
        // payment data therefore keeps the original token.
        val sent = request.copy(paymentData = request.paymentData.copy(paymentMethod = method).also {
            it.token = request.paymentData.token
        })
        // The cast is unchecked; the answer is read as a DonationPaymentResponse whatever the call
        // returned.
        return safeApiCall { Result.Success(service.donate(sent)) } as Result<DonationPaymentResponse>
    }

    /**
     * The method names the server receives for each facade call.
     */
    companion object {
        const val PIX = "pix"
        const val BILLET = "billet"
        const val CREDIT = "credit"
    }
}
