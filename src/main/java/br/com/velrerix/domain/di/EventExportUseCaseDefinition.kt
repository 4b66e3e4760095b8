/*
 * Koin definition that makes an EventExportUseCase, taking its only constructor argument from the
 * requesting scope.
 */
package br.com.velrerix.domain.di

import eventusecases.EventExportUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventExportUseCaseDefinition : Lambda<EventExportUseCase>(2), Function2<Scope, ParametersHolder, EventExportUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventExportUseCase {
        // Type inference on scope.get() selects the dependency to resolve.
        return EventExportUseCase(scope.get())
    }
}
