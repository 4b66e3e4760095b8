/*
 * Builds a PreachFlagUseCase for Koin around the FlowFilterSource resolved from the scope that
 * requests it.
 */
package br.com.velrerix.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.preach.PreachFlagUseCase
import app.data.remote.FlowFilterSource

internal object PreachFlagUseCaseFactory : (Scope, ParametersHolder) -> PreachFlagUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PreachFlagUseCase {
        // Resolution fails with a Koin exception if no unqualified FlowFilterSource is bound.
        return PreachFlagUseCase(scope.get(FlowFilterSource::class, null, null))
    }
}
