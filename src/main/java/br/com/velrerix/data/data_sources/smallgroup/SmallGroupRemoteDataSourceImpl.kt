/*
 * Implements SmallGroupRemoteDataSource by forwarding to SmallGroupService.
 */
package br.com.velrerix.data.data_sources.smallgroup

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.smallgroup.SmallGroupResponse
import br.com.velrerix.data.network.service.SmallGroupService
import br.com.velrerix.domain.model.smallgroup.SmallGroupContentOf

/** Asks SmallGroupService for one page; the content kind goes by its name. */
class SmallGroupRemoteDataSourceImpl(private val smallGroupService: SmallGroupService) : SmallGroupRemoteDataSource {
    /**
     * contentOf.name is sent as the value, so changing that name changes the request. offset comes
     * before limit in both signatures, so the order must not be swapped.
     */
    override suspend fun getSmallGroups(contentOf: SmallGroupContentOf, offset: Int, limit: Int): PagedListResponse<SmallGroupResponse> =
        smallGroupService.getSmallGroups(contentOf.name, offset, limit)
}
