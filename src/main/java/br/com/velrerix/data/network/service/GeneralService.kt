package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.acceptjesus.AcceptJesusRequest
import br.com.velrerix.data.network.model.requestprayer.RequestPrayerRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The church's general forms: a prayer request and an "accept Jesus" decision.
 */
interface GeneralService {

    @POST("/api/v1/prayer_request/")
    suspend fun sendPrayerRequest(@Body request: RequestPrayerRequest): Response<Unit>

    @POST("/api/v1/accept_jesus/")
    suspend fun sendAcceptJesus(@Body request: AcceptJesusRequest): Response<Unit>
}
