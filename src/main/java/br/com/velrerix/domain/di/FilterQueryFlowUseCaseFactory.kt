/*
 * Koin definition that builds a ListDownloadsFlowUseCase, imported under the alias
 * FilterQueryFlowUseCase and backed by the scope's FilterQuerySource.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.usecase.download.ListDownloadsFlowUseCase as FilterQueryFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.FilterQuerySource

internal object FilterQueryFlowUseCaseFactory : (Scope, ParametersHolder) -> FilterQueryFlowUseCase {
    /**
     * Each call constructs a new use case, and this object keeps no state between calls.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FilterQueryFlowUseCase {
        return FilterQueryFlowUseCase(
            remote = scope.get(FilterQuerySource::class, null, null),
        )
    }
}
