/*
 * Koin definition that builds an EventRegistrationUseCase, with the one object its constructor
 * needs resolved from the scope.
 */
package br.com.velrerix.domain.di

import eventusecases.EventRegistrationUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventRegistrationUseCaseDefinition : Lambda<EventRegistrationUseCase>(2), Function2<Scope, ParametersHolder, EventRegistrationUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventRegistrationUseCase {
        // The ParametersHolder argument plays no part in construction.
        return EventRegistrationUseCase(scope.get())
    }
}
