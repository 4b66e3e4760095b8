/*
 * Builds a ListCategoriesFlowUseCase for Koin from the FilterQuerySource resolved in the calling
 * scope, the same source type the download flow factories use.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.usecase.download.ListCategoriesFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.FilterQuerySource

internal object ListCategoriesFlowUseCaseFactory : (Scope, ParametersHolder) -> ListCategoriesFlowUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ListCategoriesFlowUseCase {
        // The named argument remote must match the use case's constructor parameter name.
        return ListCategoriesFlowUseCase(
            remote = scope.get(FilterQuerySource::class, null, null),
        )
    }
}
