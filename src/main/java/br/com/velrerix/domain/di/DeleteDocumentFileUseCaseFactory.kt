/*
 * Supplies Koin with a DeleteDocumentFileUseCase, fetching its one dependency from the scope; any
 * parameters given at injection time are ignored.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.usecase.profile.DeleteDocumentFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteDocumentFileUseCaseFactory : (Scope, ParametersHolder) -> DeleteDocumentFileUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteDocumentFileUseCase {
        return DeleteDocumentFileUseCase(
            scope.get(),
        )
    }
}
