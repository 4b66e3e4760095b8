/*
 * Koin definition for EventSyncUseCase, which, unlike the other definitions here, takes no
 * constructor dependencies.
 */
package br.com.velrerix.domain.di

import eventusecases.EventSyncUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventSyncUseCaseDefinition : Lambda<EventSyncUseCase>(2), Function2<Scope, ParametersHolder, EventSyncUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventSyncUseCase {
        // Neither the scope nor the parameters are used.
        return EventSyncUseCase()
    }
}
