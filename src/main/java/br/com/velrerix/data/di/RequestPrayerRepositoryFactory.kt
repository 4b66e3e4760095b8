package br.com.velrerix.data.di

import app.data.remote.FormSource
import br.com.velrerix.data.network.service.GeneralService
import br.com.velrerix.data.repository.RequestPrayerRepositoryImpl
import functions.CoroutineFunction2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import prayer.request.PrayerRequestMapper

/**
 * RequestPrayerRepositoryFactory
 *
 * Factory class for creating instances of [RequestPrayerRepositoryImpl].
 * This factory is responsible for injecting dependencies for request prayer data source.
 */
internal object RequestPrayerRepositoryFactory : CoroutineFunction2<Scope, ParametersHolder, FormSource> {
    /**
     * The general service comes from the scope, while the prayer request mapper is built here
     * instead of resolved. Arguments are positional, so their order must match the repository
     * constructor. The parameter holder is not read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FormSource = RequestPrayerRepositoryImpl(
        scope.get<GeneralService>(),
        PrayerRequestMapper(),
    )
}
