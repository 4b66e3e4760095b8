/*
 * Koin definition that builds a SearchClearUseCase on top of the SearchRemote obtained from the
 * scope.
 */
package br.com.velrerix.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.SearchRemote
import br.com.velrerix.domain.usecase.search.SearchClearUseCase

internal object SearchClearUseCaseFactory : (Scope, ParametersHolder) -> SearchClearUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SearchClearUseCase {
        // Parameters supplied at injection time are ignored.
        return SearchClearUseCase(scope.get(SearchRemote::class, null, null))
    }
}
