/*
 * Creates a SaveSearchUseCase for Koin using the SearchRemote resolved from the requesting scope.
 */
package br.com.velrerix.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.SearchRemote
import br.com.velrerix.domain.usecase.search.SaveSearchUseCase

internal object SaveSearchUseCaseFactory : (Scope, ParametersHolder) -> SaveSearchUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SaveSearchUseCase {
        // The constructor receives the remote positionally as its sole argument.
        return SaveSearchUseCase(scope.get(SearchRemote::class, null, null))
    }
}
