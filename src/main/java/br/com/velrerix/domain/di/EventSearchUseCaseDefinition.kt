/*
 * Koin definition that creates an EventSearchUseCase, passing it the one dependency found in the
 * Koin scope.
 */
package br.com.velrerix.domain.di

import eventusecases.EventSearchUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventSearchUseCaseDefinition : Lambda<EventSearchUseCase>(2), Function2<Scope, ParametersHolder, EventSearchUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventSearchUseCase {
        // Resolution is driven by the constructor's parameter type.
        return EventSearchUseCase(scope.get())
    }
}
