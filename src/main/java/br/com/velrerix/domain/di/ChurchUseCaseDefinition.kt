/*
 * Koin definition that creates a ChurchUseCase, asking the scope for the single object its
 * constructor takes.
 */
package br.com.velrerix.domain.di

import kotlin.jvm.internal.Lambda
import memberusecases.ChurchUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChurchUseCaseDefinition : Lambda<ChurchUseCase>(2), Function2<Scope, ParametersHolder, ChurchUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChurchUseCase {
        // The requested type comes from the constructor's parameter type.
        return ChurchUseCase(scope.get())
    }
}
