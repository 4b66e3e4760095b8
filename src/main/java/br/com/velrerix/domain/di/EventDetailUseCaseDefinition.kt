/*
 * Koin definition that instantiates EventDetailUseCase, handing it one dependency obtained from
 * the scope.
 */
package br.com.velrerix.domain.di

import eventusecases.EventDetailUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventDetailUseCaseDefinition : Lambda<EventDetailUseCase>(2), Function2<Scope, ParametersHolder, EventDetailUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventDetailUseCase {
        // If no matching definition exists, the scope lookup throws and creation fails.
        return EventDetailUseCase(scope.get())
    }
}
