/*
 * Supplies Koin with TokenValidationUseCase, built around a single dependency fetched from the
 * scope; parameters go unused.
 */
package br.com.velrerix.domain.di

import app.account.TokenValidationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenValidationUseCaseFactory : (Scope, ParametersHolder) -> TokenValidationUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TokenValidationUseCase {
        return TokenValidationUseCase(
            scope.get(),
        )
    }
}
