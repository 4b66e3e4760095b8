package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.base.BaseLightListResponse
import br.com.velrerix.data.network.model.donation.DonationTypeResponse
import retrofit2.http.GET

/**
 * The church's donations: the donation types the member can give to.
 */
interface DonationService {

    @GET("/api/v1/donation_type/")
    suspend fun getDonationTypes(): BaseLightListResponse<DonationTypeResponse>
}
