/*
 * Builds a CountDownloadFlowUseCase for Koin, wiring in the FilterQuerySource found in the scope
 * that asks for it.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.usecase.download.CountDownloadFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.FilterQuerySource

internal object CountDownloadFlowUseCaseFactory : (Scope, ParametersHolder) -> CountDownloadFlowUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CountDownloadFlowUseCase {
        // The source is passed by the parameter name remote, so renaming that constructor
        // parameter breaks this call.
        return CountDownloadFlowUseCase(
            remote = scope.get(FilterQuerySource::class, null, null),
        )
    }
}
