/*
 * Builds HomeUseCase for Koin from one scope-resolved dependency; the parameters argument is
 * unused.
 */
package br.com.velrerix.domain.di

import home.HomeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeUseCaseFactory : (Scope, ParametersHolder) -> HomeUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeUseCase {
        return HomeUseCase(
            scope.get(),
        )
    }
}
