package br.com.velrerix.data.repository

import app.data.remote.EventTimeSource
import app.mapper.PagedListMapper
import br.com.velrerix.common.model.Result
import br.com.velrerix.data.network.model.group.GroupResponse
import br.com.velrerix.data.network.service.GroupService
import br.com.velrerix.data.network.util.safeApiCall
import br.com.velrerix.domain.model.church.GroupSearch
import br.com.velrerix.domain.model.church.TertiaryGroupSearch
import group.GroupRequestMapper
import group.GroupSearchMapper

/**
 * The churches (tertiary groups) of a sub group, searched by text a page at a time straight on
 * GroupService: searchTertiaryGroups(query, subGroupId, offset) answers a Result with the PagedList of
 * TertiaryGroupSearch, or the failure.
 */
class TertiaryGroupRepositoryImpl(
    private val groupService: GroupService,
    private val pagedListMapper: PagedListMapper<GroupResponse, TertiaryGroupSearch>,
    private val groupSearchMapper: GroupSearchMapper,
    private val groupRequestMapper: GroupRequestMapper
) : EventTimeSource {

    override suspend fun searchTertiaryGroups(query: String, subGroupId: Int, offset: Long): Any? {
        // The request is built before safeApiCall, so a failure in groupSearchMapper is thrown to
        // the caller instead of being answered. Only groupRequestMapper, the service call and
        // pagedListMapper run inside safeApiCall.
        val request = groupSearchMapper.map(GroupSearch(query = query, subGroupId = subGroupId, offset = offset))
        return safeApiCall {
            Result.Success(pagedListMapper.map(groupService.searchTertiaryGroups(groupRequestMapper.map(request))))
        }
    }
}
