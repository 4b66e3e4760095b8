/*
 * Creates GetSessionUseCase for Koin with one dependency pulled from the scope, ignoring the
 * injection parameters.
 */
package br.com.velrerix.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import session.GetSessionUseCase

internal object GetSessionUseCaseFactory : (Scope, ParametersHolder) -> GetSessionUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSessionUseCase {
        return GetSessionUseCase(
            scope.get(),
        )
    }
}
