package br.com.velrerix.data.di

import app.data.remote.TransactionSource
import br.com.velrerix.data.repository.TransactionRepositoryImpl
import functions.CoroutineFunction2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import mappers.ResponseMapper
import payments.TransactionRequestMapper
import payments.TransactionResponseMapper

/**
 * TransactionRepositoryFactory
 *
 * Factory for creating instances of [TransactionRepositoryImpl].
 * This factory handles the instantiation of the repository with its dependencies.
 */
internal object TransactionRepositoryFactory : CoroutineFunction2<Scope, ParametersHolder, TransactionSource> {
    /**
     * Nothing is resolved from the scope; both mappers are built here and the parameter holder is
     * not read. Unlike the other factories, no service or data source is passed, so the repository
     * receives only the two mappers.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TransactionSource = TransactionRepositoryImpl(
        TransactionRequestMapper(),
        ResponseMapper(TransactionResponseMapper()),
    )
}
