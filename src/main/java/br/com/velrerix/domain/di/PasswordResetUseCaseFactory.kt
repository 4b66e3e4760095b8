/*
 * Koin factory for PasswordResetUseCase, passing it one dependency from the scope and ignoring any
 * injection parameters.
 */
package br.com.velrerix.domain.di

import app.account.PasswordResetUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PasswordResetUseCaseFactory : (Scope, ParametersHolder) -> PasswordResetUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PasswordResetUseCase {
        return PasswordResetUseCase(
            scope.get(),
        )
    }
}
