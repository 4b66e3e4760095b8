package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.acceptjesus.AcceptJesusRequest
import br.com.velrerix.data.network.model.requestprayer.RequestPrayerRequest
import retrofit2.Response
import br.com.velrerix.data.network.model.institutionalpage.InstitutionalPageListResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The church's general forms (a prayer request, an "accept Jesus" decision) and its institutional pages.
 */
interface GeneralService {

    /**
     * Response<Unit>: there is no body to read. A non-2xx answer returns rather than throws, so
     * check isSuccessful.
     */
    @POST("/api/v1/prayer_request/")
    suspend fun sendPrayerRequest(@Body request: RequestPrayerRequest): Response<Unit>

    /**
     * Same contract as sendPrayerRequest: only the status tells success.
     */
    @POST("/api/v1/accept_jesus/")
    suspend fun sendAcceptJesus(@Body request: AcceptJesusRequest): Response<Unit>

    /** The church's institutional pages, the home with drawer's tabs. */
    @GET("/api/v1/institutional_page/")
    suspend fun getInstitutionalPages(): InstitutionalPageListResponse
}
