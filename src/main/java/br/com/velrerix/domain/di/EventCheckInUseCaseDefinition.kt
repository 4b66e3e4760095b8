/*
 * Koin definition that builds an EventCheckInUseCase, resolving its one constructor dependency
 * from the scope passed in by Koin.
 */
package br.com.velrerix.domain.di

import eventusecases.EventCheckInUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventCheckInUseCaseDefinition : Lambda<EventCheckInUseCase>(2), Function2<Scope, ParametersHolder, EventCheckInUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventCheckInUseCase {
        // Lookup is by the parameter's declared type.
        return EventCheckInUseCase(scope.get())
    }
}
