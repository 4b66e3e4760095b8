/*
 * Koin factory that wires the scope's FlowFilterSource into a PreachesByIdUseCase, the same source
 * type the preach flag factory uses.
 */
package br.com.velrerix.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.preach.PreachesByIdUseCase
import app.data.remote.FlowFilterSource

internal object PreachesByIdUseCaseFactory : (Scope, ParametersHolder) -> PreachesByIdUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PreachesByIdUseCase {
        // With a null qualifier and null parameters, the default FlowFilterSource binding is used
        // as is.
        return PreachesByIdUseCase(scope.get(FlowFilterSource::class, null, null))
    }
}
