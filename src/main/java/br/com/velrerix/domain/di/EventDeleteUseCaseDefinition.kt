/*
 * Koin definition creating an EventDeleteUseCase whose single constructor argument is resolved
 * from the current Koin scope.
 */
package br.com.velrerix.domain.di

import eventusecases.EventDeleteUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventDeleteUseCaseDefinition : Lambda<EventDeleteUseCase>(2), Function2<Scope, ParametersHolder, EventDeleteUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventDeleteUseCase {
        // The scope lookup happens each time this definition runs.
        return EventDeleteUseCase(scope.get())
    }
}
