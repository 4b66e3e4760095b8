package br.com.velrerix.data.di

import app.mapper.ListMapper
import br.com.velrerix.data.data_sources.journey.JourneyRemoteDataSourceImpl
import br.com.velrerix.data.network.service.JourneyService
import br.com.velrerix.data.repository.JourneyRepositoryImpl
import functions.CoroutineFunction2
import journey.JourneyMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import mappers.ResponseMapper
import app.data.remote.AllItemsSource

/**
 * [JourneyRepositoryFactory] is an object responsible for providing the necessary
 * dependencies for a journey repository. It is used in Koin modules to provide the
 * journey data source and mappers.
 */
internal object JourneyRepositoryFactory : CoroutineFunction2<Scope, ParametersHolder, AllItemsSource> {
    /**
     * Builds a new repository on every call; only the service and the journey mapper come from the
     * scope. The parameter holder is ignored. Each response is mapped by the journey mapper, and
     * the list mapper applies that to every item.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AllItemsSource = JourneyRepositoryImpl(
        remote = JourneyRemoteDataSourceImpl(
            api = scope.get<JourneyService>()
        ),
        allListMapper = ListMapper(
            mapper = ResponseMapper(
                mapper = scope.get<JourneyMapper>()
            )
        )
    )
}
