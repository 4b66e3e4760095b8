package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.church.TertiaryGroupResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The churches (tertiary groups) a member can choose for the profile, paged (a limit of 0: all).
 */
interface ChurchService {

    /**
     * Every map entry becomes one query parameter. For example, mapOf("limit" to "0") asks for all
     * churches.
     */
    @GET("/api/v1/church/")
    suspend fun getChurches(@QueryMap query: Map<String, String>): PagedListResponse<TertiaryGroupResponse>
}
