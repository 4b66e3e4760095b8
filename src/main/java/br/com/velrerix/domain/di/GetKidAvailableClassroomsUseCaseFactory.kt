/*
 * Koin factory that builds GetKidAvailableClassroomsUseCase around one dependency taken from the
 * scope.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.usecase.kids.GetKidAvailableClassroomsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetKidAvailableClassroomsUseCaseFactory : (Scope, ParametersHolder) -> GetKidAvailableClassroomsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetKidAvailableClassroomsUseCase {
        // Each invoke constructs a new instance.
        return GetKidAvailableClassroomsUseCase(
            scope.get()
        )
    }
}
