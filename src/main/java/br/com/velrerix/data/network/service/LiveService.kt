package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.live.LiveHomeResponse
import br.com.velrerix.data.network.model.live.LiveResponse
import br.com.velrerix.data.network.model.live.LiveViewResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The church's live transmissions: the live home (channels and the first page of transmissions)
 * and the transmissions by page; a member watching a transmission counts in its audience.
 */
interface LiveService {

    @GET("/api/v1/live/home/")
    suspend fun getLiveHome(): Response<LiveHomeResponse>

    /**
     * limit and offset are Long here, unlike the Int paging in most services.
     */
    @GET("/api/v1/live/")
    suspend fun getLives(
        @Query("limit") limit: Long,
        @Query("offset") offset: Long,
    ): Response<PagedListResponse<LiveResponse>>

    /**
     * Each POST counts one view in the transmission's audience.
     */
    @POST("/api/v1/live/{id}/view/")
    suspend fun registerView(@Path("id") id: Int): Response<LiveViewResponse>
}
