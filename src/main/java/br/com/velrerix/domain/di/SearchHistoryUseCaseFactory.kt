/*
 * Builds a SearchHistoryUseCase for Koin around the scope's SearchRemote, the same dependency the
 * save and clear search factories use.
 */
package br.com.velrerix.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.SearchRemote
import br.com.velrerix.domain.usecase.search.SearchHistoryUseCase

internal object SearchHistoryUseCaseFactory : (Scope, ParametersHolder) -> SearchHistoryUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SearchHistoryUseCase {
        // If no SearchRemote binding exists, Koin throws here.
        return SearchHistoryUseCase(scope.get(SearchRemote::class, null, null))
    }
}
