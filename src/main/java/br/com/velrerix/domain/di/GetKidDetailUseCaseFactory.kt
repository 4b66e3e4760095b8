/*
 * Builds GetKidDetailUseCase for Koin, passing it the scope's instance of its constructor's
 * parameter type; parameters are unused.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.usecase.kids.GetKidDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetKidDetailUseCaseFactory : (Scope, ParametersHolder) -> GetKidDetailUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetKidDetailUseCase {
        return GetKidDetailUseCase(scope.get())
    }
}
