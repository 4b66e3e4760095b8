package br.com.velrerix.data.repository

import app.data.remote.SmallGroupContentSource
import app.mapper.PagedListMapper
import br.com.velrerix.data.data_sources.smallgroup.SmallGroupRemoteDataSource
import br.com.velrerix.domain.model.smallgroup.SmallGroup
import br.com.velrerix.domain.model.smallgroup.SmallGroupContentOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import br.com.velrerix.domain.model.base.PagedList

/**
 * The small groups that hold a kind of content: one page fetched on [scope] and emitted as a
 * PagedList; a failed call ends the flow with its exception.
 */
class SmallGroupRepositoryImpl(
    private val smallGroupRemoteDataSource: SmallGroupRemoteDataSource,
    private val pagedMapper: PagedListMapper<Any, SmallGroup>,
    private val scope: CoroutineDispatcher
) : SmallGroupContentSource {

    /**
     * Each collection asks the remote once, passing the arguments in (type, page, limit) order.
     * The page comes from pagedMapper unchanged. An exception from the call or the mapper ends the
     * flow.
     */
    override fun observeContent(page: Int, limit: Int, type: SmallGroupContentOf): Flow<PagedList<SmallGroup>> = flow {
        emit(pagedMapper.map(smallGroupRemoteDataSource.getSmallGroups(type, page, limit)))
    }.flowOn(scope)
}
