/*
 * Creates the feeling repository for Koin from a remote source over FeelingService, a local source
 * and three mappers. Unlike most sibling definitions, the mappers are resolved from the scope
 * rather than built here, so each one must be registered separately.
 */
package br.com.velrerix.data.di

import br.com.velrerix.data.data_sources.feeling.FeelingLocalSource
import br.com.velrerix.data.data_sources.feeling.FeelingRemoteDataSourceImpl
import br.com.velrerix.data.network.service.FeelingService
import br.com.velrerix.data.repository.FeelingRepositoryImpl
import feeling.mapper.FeelingToEntityMapper
import feeling.mapper.FeelingToRequestMapper
import feeling.mapper.LatestFeelingToEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.ClockSource

internal object FeelingRepositoryDefinition : (Scope, ParametersHolder) -> ClockSource {
    override fun invoke(scope: Scope, params: ParametersHolder): ClockSource {
        // FeelingLocalSource is constructed anew on every call, so any state it keeps belongs to
        // one repository instance.
        return FeelingRepositoryImpl(
            dataSource = FeelingRemoteDataSourceImpl(
                service = scope.get<FeelingService>(),
            ),
            localSource = FeelingLocalSource(),
            feelingMapper = scope.get<FeelingToEntityMapper>(),
            feelingRequestMapper = scope.get<FeelingToRequestMapper>(),
            latestFeelingMapper = scope.get<LatestFeelingToEntityMapper>(),
        )
    }
}
