/*
 * Creates the tertiary group repository for Koin, exposed as EventTimeSource. GroupService is
 * passed straight to the repository with no data source layer. Three mappers cover paged group
 * responses with MetaMapper, search results and outgoing requests.
 */
package br.com.velrerix.data.di

import br.com.velrerix.data.network.service.GroupService
import br.com.velrerix.data.repository.TertiaryGroupRepositoryImpl
import group.GroupRequestMapper
import group.GroupResponseMapper
import group.GroupSearchMapper
import mapper.ListMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapper.MetaMapper
import app.mapper.PagedListMapper
import app.data.remote.EventTimeSource

internal object TertiaryGroupRepositoryDefinition : (Scope, ParametersHolder) -> EventTimeSource {
    override fun invoke(scope: Scope, params: ParametersHolder): EventTimeSource {
        // Only GroupResponseMapper is wrapped for paging; the search and request mappers are used
        // bare.
        return TertiaryGroupRepositoryImpl(
            groupService = scope.get<GroupService>(),
            pagedListMapper = PagedListMapper(
                metaMapper = MetaMapper(),
                listMapper = ListMapper(
                    valueMapper = GroupResponseMapper(),
                ),
            ),
            groupSearchMapper = GroupSearchMapper(),
            groupRequestMapper = GroupRequestMapper()
        )
    }
}
