package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.group.GroupResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The churches (tertiary groups) of a sub group, searched by name and paged.
 */
interface GroupService {

    /**
     * Each map entry becomes one query parameter; an empty map sends none.
     */
    @GET("/api/v1/tertiary_group/")
    suspend fun searchTertiaryGroups(@QueryMap query: Map<String, String>): PagedListResponse<GroupResponse>
}
