/*
 * Supplies Koin with a LogoutUseCase built from one dependency resolved in the scope; parameters
 * are ignored.
 */
package br.com.velrerix.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import session.LogoutUseCase

internal object LogoutUseCaseFactory : (Scope, ParametersHolder) -> LogoutUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogoutUseCase {
        return LogoutUseCase(
            scope.get(),
        )
    }
}
