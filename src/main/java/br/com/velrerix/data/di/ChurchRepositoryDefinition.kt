/*
 * Creates the church repository as a Koin definition. It pairs a remote source over the scope's
 * ChurchService with a paged mapper that maps each list item through ChurchMapper and page
 * metadata through MetaMapper.
 */
package br.com.velrerix.data.di

import br.com.velrerix.data.data_sources.church.ChurchRemoteDataSourceImpl
import br.com.velrerix.data.network.service.ChurchService
import br.com.velrerix.data.repository.ChurchRepositoryImpl
import church.ChurchMapper
import mapper.ListMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapper.MetaMapper
import app.mapper.PagedListMapper
import app.data.remote.PagedQuerySource

internal object ChurchRepositoryDefinition : (Scope, ParametersHolder) -> PagedQuerySource {
    override fun invoke(scope: Scope, params: ParametersHolder): PagedQuerySource {
        // The paged church mapper goes in under the parameter name
        // tertiaryGroupResponseToTertiaryGroupMapper, and the result is exposed only as
        // PagedQuerySource.
        return ChurchRepositoryImpl(
            churchRemoteDataSource = ChurchRemoteDataSourceImpl(
                service = scope.get<ChurchService>(),
            ),
            tertiaryGroupResponseToTertiaryGroupMapper = PagedListMapper(
                metaMapper = MetaMapper(),
                listMapper = ListMapper(
                    valueMapper = ChurchMapper(),
                ),
            ),
        )
    }
}
