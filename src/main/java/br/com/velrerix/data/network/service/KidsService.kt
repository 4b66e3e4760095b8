/*
 * Every call is a suspend function that returns Retrofit's Response, so a non-2xx answer comes
 * back as a Response the caller must check with isSuccessful, not as an exception. Kids live under
 * /kids/child/, and the guardians are attached through the kid's own sub-paths. A guardian is then
 * edited or removed by its own id under /kids/relative/. Lists are paged with limit and offset
 * into PagedListResponse. A null date is left out of the query. Cancelling reservations and
 * removing a guardian return a raw ResponseBody, so only the status matters there.
 */
package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.kids.CheckInRequest
import br.com.velrerix.data.network.model.kids.CheckInResponse
import br.com.velrerix.data.network.model.kids.CheckRequest
import br.com.velrerix.data.network.model.kids.CheckoutResponse
import br.com.velrerix.data.network.model.kids.GuardianRequest
import br.com.velrerix.data.network.model.kids.GuardianResponse
import br.com.velrerix.data.network.model.kids.KidCheckoutResponse
import br.com.velrerix.data.network.model.kids.KidRequest
import br.com.velrerix.data.network.model.kids.KidResponse
import br.com.velrerix.data.network.model.kids.KidsConfigResponse
import br.com.velrerix.data.network.model.kids.KidsReservationResponse
import br.com.velrerix.data.network.model.kids.RelativesChangeRequest
import br.com.velrerix.data.network.model.kids.RelativesRequest
import br.com.velrerix.data.network.model.kids.ReservationRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The kids' ministry: the member's kids (list, one, create, update), the kids module's config,
 * a kid's guardians, the kids with the classrooms open on a date, reservations (list by date,
 * book, cancel), check-in and check-out.
 */
interface KidsService {

    @GET("/api/v1/kids/config/")
    suspend fun getConfig(): Response<KidsConfigResponse>

    /**
     * Offset counts the items skipped; for example, limit 20 with offset 40 asks for the third
     * page.
     */
    @GET("/api/v1/kids/child/")
    suspend fun getKids(@Query("limit") limit: Int, @Query("offset") offset: Int): Response<PagedListResponse<KidResponse>>

    @GET("/api/v1/kids/child/{id}/")
    suspend fun getKid(@Path("id") id: Int): Response<KidResponse>

    @POST("/api/v1/kids/child/")
    suspend fun createKid(@Body body: KidRequest): Response<KidResponse>

    /**
     * PUT sends the whole KidRequest, the same body type createKid posts.
     */
    @PUT("/api/v1/kids/child/{id}/")
    suspend fun updateKid(@Path("id") id: Int, @Body body: KidRequest): Response<KidResponse>

    /**
     * Posts the new guardians to the kid's relatives path and answers with the kid.
     */
    @POST("/api/v1/kids/child/{id}/relatives/")
    suspend fun addGuardians(@Path("id") kidId: Int, @Body body: RelativesRequest): Response<KidResponse>

    /**
     * Differs from addGuardians in path and body type (RelativesChangeRequest), and also answers
     * with the kid.
     */
    @POST("/api/v1/kids/child/{id}/link_relatives/")
    suspend fun linkGuardians(@Path("id") kidId: Int, @Body body: RelativesChangeRequest): Response<KidResponse>

    /**
     * The path id here is the guardian's, not the kid's.
     */
    @PUT("/api/v1/kids/relative/{id}/")
    suspend fun updateGuardian(@Path("id") id: Int, @Body body: GuardianRequest): Response<GuardianResponse>

    @DELETE("/api/v1/kids/relative/{id}/")
    suspend fun removeGuardian(@Path("id") id: Int): Response<ResponseBody>

    /**
     * Sends no limit or offset, although the answer is a paged list of kids.
     */
    @GET("/api/v1/kids/available_classrooms/")
    suspend fun getAvailableClassrooms(@Query("date") date: String): Response<PagedListResponse<KidResponse>>

    @GET("/api/v1/kids/reservation/")
    suspend fun getReservations(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("date") date: String?,
    ): Response<PagedListResponse<KidsReservationResponse>>

    /**
     * Books several reservations in one POST and answers with one list.
     */
    @POST("/api/v1/kids/reservation/")
    suspend fun createReservations(@Body body: List<ReservationRequest>): Response<List<KidsReservationResponse>>

    @POST("/api/v1/kids/reservation/cancel/")
    suspend fun cancelReservations(@Body body: Map<String, @JvmSuppressWildcards List<Int>>): Response<ResponseBody>

    @POST("/api/v1/kids/check_in/")
    suspend fun checkIn(@Body body: CheckInRequest): Response<CheckInResponse>

    /**
     * A GET on check_out lists past check-outs, while a POST on the same path performs one.
     */
    @GET("/api/v1/kids/check_out/")
    suspend fun getCheckouts(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("date") date: String?,
    ): Response<PagedListResponse<KidCheckoutResponse>>

    @POST("/api/v1/kids/check_out/")
    suspend fun checkOut(@Body body: List<CheckRequest>): Response<CheckoutResponse>
}
