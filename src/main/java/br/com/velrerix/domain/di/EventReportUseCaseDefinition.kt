/*
 * Koin definition producing an EventReportUseCase from a single dependency that the scope resolves
 * by type.
 */
package br.com.velrerix.domain.di

import eventusecases.EventReportUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventReportUseCaseDefinition : Lambda<EventReportUseCase>(2), Function2<Scope, ParametersHolder, EventReportUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventReportUseCase {
        // Each run constructs a new use case object.
        return EventReportUseCase(scope.get())
    }
}
