package br.com.velrerix.data.data_sources.smallgroup

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.smallgroup.SmallGroupResponse
import br.com.velrerix.domain.model.smallgroup.SmallGroupContentOf

/** The small groups that hold a kind of content, as the server answers them. */
interface SmallGroupRemoteDataSource {
    /**
     * Mind the order here: offset comes before limit.
     */
    suspend fun getSmallGroups(contentOf: SmallGroupContentOf, offset: Int, limit: Int): PagedListResponse<SmallGroupResponse>
}
