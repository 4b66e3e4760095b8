/*
 * Supplies Koin with a CreateDocumentFileUseCase whose single dependency comes from the scope.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.usecase.profile.CreateDocumentFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateDocumentFileUseCaseFactory : (Scope, ParametersHolder) -> CreateDocumentFileUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateDocumentFileUseCase {
        // The type to fetch is inferred from the constructor parameter, and Koin throws if nothing
        // provides it.
        return CreateDocumentFileUseCase(
            scope.get(),
        )
    }
}
