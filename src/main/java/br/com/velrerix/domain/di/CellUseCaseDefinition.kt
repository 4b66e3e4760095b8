/*
 * Koin definition that constructs a CellUseCase with one dependency pulled from the scope by
 * inferred type.
 */
package br.com.velrerix.domain.di

import cellusecases.CellUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CellUseCaseDefinition : Lambda<CellUseCase>(2), Function2<Scope, ParametersHolder, CellUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CellUseCase {
        // Each invocation constructs a fresh instance.
        return CellUseCase(scope.get())
    }
}
