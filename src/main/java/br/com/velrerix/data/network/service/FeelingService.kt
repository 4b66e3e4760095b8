package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.feeling.FeelingRequest
import br.com.velrerix.data.network.model.feeling.FeelingResponse
import br.com.velrerix.data.network.model.feeling.LatestFeelingResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The member's feelings: a new feeling (the answer's feelingGroup is the action that picks the next
 * step), the same feeling completed with a prayer request or a testimony, and the latest one with
 * whether a new one may be told now.
 */
interface FeelingService {

    /**
     * The answer's feelingGroup picks the next step. update later completes this same feeling by
     * its id.
     */
    @POST("/api/v1/feeling/")
    suspend fun create(@Body body: FeelingRequest): Response<FeelingResponse>

    /**
     * Same body type as create. PUT sends the whole feeling again, not only the changes.
     */
    @PUT("/api/v1/feeling/{id}/")
    suspend fun update(@Path("id") id: Int, @Body body: FeelingRequest): Response<FeelingResponse>

    @GET("/api/v1/feeling/latest/")
    suspend fun latest(): Response<LatestFeelingResponse>
}
