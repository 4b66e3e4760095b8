package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.base.BaseLightListResponse
import br.com.velrerix.data.network.model.journey.JourneyTrailResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * The signed-in member's journey trail: the church's steps, each with whether the member took it.
 */
interface JourneyService {

    /**
     * A light list, not paged: every step comes in one answer.
     */
    @GET("/api/v1/journey_trail/")
    suspend fun getJourneyTrail(): Response<BaseLightListResponse<JourneyTrailResponse>>
}
