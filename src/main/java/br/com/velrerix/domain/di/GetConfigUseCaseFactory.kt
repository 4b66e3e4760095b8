/*
 * Constructs GetConfigUseCase for Koin from one dependency resolved in the scope; injection
 * parameters play no part.
 */
package br.com.velrerix.domain.di

import config.GetConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetConfigUseCaseFactory : (Scope, ParametersHolder) -> GetConfigUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetConfigUseCase {
        return GetConfigUseCase(scope.get())
    }
}
