/*
 * Builds ObserveKidsUseCase for Koin by resolving its single constructor argument from the scope;
 * injection parameters are not read.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.usecase.kids.ObserveKidsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObserveKidsUseCaseFactory : (Scope, ParametersHolder) -> ObserveKidsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveKidsUseCase {
        return ObserveKidsUseCase(scope.get())
    }
}
