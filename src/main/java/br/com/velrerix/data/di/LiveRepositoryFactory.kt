package br.com.velrerix.data.di

import app.data.remote.HomeConfigSource
import app.mapper.MetaMapper
import app.mapper.PagedListMapper
import br.com.velrerix.data.data_sources.live.LiveRemoteDataSourceImpl
import br.com.velrerix.data.network.service.GeneralService
import br.com.velrerix.data.network.service.LiveService
import br.com.velrerix.data.repository.LiveRepositoryImpl
import functions.CoroutineFunction2
import live.LiveItemMapper
import live.LiveMapper
import live.LiveRequestMapper
import live.LiveResponseMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import mappers.ResponseMapper
import mappers.ValueMapper

/**
 * Factory object for creating an instance of [LiveRepositoryImpl].
 *
 * This factory provides the necessary dependencies to the [LiveRepositoryImpl] class,
 * following the Dependency Injection pattern.
 * It sets up the various components like data sources and mappers required
 * to manage live data.
 */
internal object LiveRepositoryFactory : CoroutineFunction2<Scope, ParametersHolder, HomeConfigSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeConfigSource {
        // Resolved once and handed straight to the repository, alongside the data source built
        // below on the separate live service. The repository therefore holds two network entry
        // points.
        val generalService = scope.get<GeneralService>()

        // Single lives go through LiveItemMapper with a ValueMapper wrapping LiveMapper. Lists use
        // a paged mapper with LiveMapper, so both paths share the same item mapping.
        val liveResponseMapper = LiveResponseMapper(
            singleLiveResponseMapper = ResponseMapper(LiveItemMapper(ValueMapper(LiveMapper()))),
            multipleLivesResponseMapper = PagedListMapper(MetaMapper(), ResponseMapper(LiveMapper())),
        )

        // Same construction as the multiple lives mapper inside the response mapper above, but a
        // separate instance, passed as its own argument.
        val liveResponsePagedMapper = PagedListMapper(MetaMapper(), ResponseMapper(LiveMapper()))

        val liveRemoteDataSource =
            LiveRemoteDataSourceImpl(
                scope.get<LiveService>(),
            )

        val liveRequestMapper = LiveRequestMapper()

        // Positional arguments, so the order must match the constructor. The parameter holder is
        // never read.
        return LiveRepositoryImpl(
            generalService,
            liveRemoteDataSource,
            liveResponseMapper,
            liveResponsePagedMapper,
            liveRequestMapper,
        )
    }
}
