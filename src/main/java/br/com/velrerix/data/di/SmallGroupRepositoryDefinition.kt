/*
 * Creates the small group repository for Koin from a remote source over SmallGroupService and a
 * paged mapper. Its item mapper, SmallGroupMapper, is resolved from the scope, while MetaMapper
 * and ListMapper are built here.
 */
package br.com.velrerix.data.di

import br.com.velrerix.data.data_sources.smallgroup.SmallGroupRemoteDataSourceImpl
import br.com.velrerix.data.network.service.SmallGroupService
import br.com.velrerix.data.repository.SmallGroupRepositoryImpl
import kotlinx.coroutines.Dispatchers
import mapper.ListMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapper.MetaMapper
import app.mapper.PagedListMapper
import app.data.remote.SmallGroupContentSource
import app.smallgroup.SmallGroupMapper

internal object SmallGroupRepositoryDefinition : (Scope, ParametersHolder) -> SmallGroupContentSource {
    override fun invoke(scope: Scope, params: ParametersHolder): SmallGroupContentSource {
        // The scope argument receives Dispatchers.IO directly rather than a value from Koin, so it
        // cannot be replaced through the container, for example in tests.
        return SmallGroupRepositoryImpl(
            smallGroupRemoteDataSource = SmallGroupRemoteDataSourceImpl(
                smallGroupService = scope.get<SmallGroupService>(),
            ),
            pagedMapper = PagedListMapper(
                metaMapper = MetaMapper(),
                listMapper = ListMapper(
                    valueMapper = scope.get<SmallGroupMapper>(),
                ),
            ),
            scope = Dispatchers.IO,
        )
    }
}
