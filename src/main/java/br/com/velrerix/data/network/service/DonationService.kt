package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.base.BaseLightListResponse
import br.com.velrerix.data.network.model.donation.DonationPaymentResponse
import br.com.velrerix.data.network.model.donation.DonationTypeResponse
import br.com.velrerix.data.network.model.donation.UnlockUserRequest
import br.com.velrerix.models.Message
import request.DonationRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The church's donations: the donation types the member can give to, giving (pix, billet or
 * card) and unlocking a member who is blocked from paying.
 */
interface DonationService {

    /**
     * A light list, not paged like the PagedListResponse calls.
     */
    @GET("/api/v1/donation_type/")
    suspend fun getDonationTypes(): BaseLightListResponse<DonationTypeResponse>

    /**
     * Answers with a Message, not with the member.
     */
    @POST("/api/v1/user/unlock/")
    suspend fun unlockUser(@Body request: UnlockUserRequest): Message

    /**
     * A non-2xx answer throws an HttpException, so a refused donation surfaces as an exception.
     */
    @POST("/api/v1/donation/")
    suspend fun donate(@Body request: DonationRequest): DonationPaymentResponse
}
