/*
 * Koin factory for UpdateDocumentFileUseCase; the one constructor argument is resolved from the
 * scope by the parameter's type.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.usecase.profile.UpdateDocumentFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateDocumentFileUseCaseFactory : (Scope, ParametersHolder) -> UpdateDocumentFileUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateDocumentFileUseCase {
        return UpdateDocumentFileUseCase(
            scope.get(),
        )
    }
}
