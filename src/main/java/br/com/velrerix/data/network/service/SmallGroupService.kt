package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.smallgroup.SmallGroupResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The church's small groups that hold a kind of content (e.g. preach series), paged; a limit of 0
 * asks for all of them.
 */
interface SmallGroupService {

    /**
     * contentOf is always sent; a non-2xx status is thrown rather than returned.
     */
    @GET("/api/v1/small_group/")
    suspend fun getSmallGroups(
        @Query("content_of") contentOf: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): PagedListResponse<SmallGroupResponse>
}
