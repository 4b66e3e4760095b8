package br.com.velrerix.data.di

import app.data.remote.RefreshSource
import br.com.velrerix.data.data_sources.featureflag.FeatureFlagRemoteDatasourceImpl
import br.com.velrerix.data.network.service.FeatureFlagService
import br.com.velrerix.data.repository.FeatureFlagRepositoryImpl
import functions.CoroutineFunction2
import featureflag.FeatureFlagMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * FeatureFlagRepositoryFactory
 *
 * Utility class for creating instances of a [RefreshSource] implementation.
 *
 * This object provides a method to instantiate a [FeatureFlagRepositoryImpl]
 * using the necessary dependencies provided through Koin's dependency injection.
 *
 * */
internal object FeatureFlagRepositoryFactory : CoroutineFunction2<Scope, ParametersHolder, RefreshSource> {
    /**
     * The service is resolved from the scope, but the mapper is created fresh here, so a mapper
     * registered in the scope is not used. The parameter holder is never read, so any arguments
     * passed at injection are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RefreshSource = FeatureFlagRepositoryImpl(
        FeatureFlagRemoteDatasourceImpl(scope.get<FeatureFlagService>()),
        FeatureFlagMapper(),
    )
}
