package br.com.velrerix.data.di

import app.data.remote.ConfigSource
import br.com.velrerix.data.data_sources.pendingpayment.PendingPaymentRemoteDataSourceImpl
import br.com.velrerix.data.network.service.PendingPaymentService
import br.com.velrerix.data.repository.PendingPaymentRepositoryImpl
import functions.CoroutineFunction2
import pendingpayment.PendingPaymentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating instances of [PendingPaymentRepositoryImpl].
 *
 * This factory is intended to be used with Koin's dependency injection
 * to construct the [PendingPaymentRepositoryImpl] with the necessary
 * dependencies.
 */
internal object PendingPaymentRepositoryFactory : CoroutineFunction2<Scope, ParametersHolder, ConfigSource> {
    /**
     * Both the service and the mapper are resolved from the scope, so resolution fails if either
     * is not registered. A new data source and repository are built on each call, and the
     * parameter holder is not read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ConfigSource = PendingPaymentRepositoryImpl(
        pendingPaymentRemoteDataSource = PendingPaymentRemoteDataSourceImpl(
            service = scope.get<PendingPaymentService>(),
        ),
        pendingPaymentResponseToEntityMapper = scope.get<PendingPaymentMapper>(),
    )
}
