/*
 * Koin definition that builds a ReportUseCase from a scope-resolved dependency plus an integer
 * read from Koin properties.
 */
package br.com.velrerix.domain.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reportusecases.ReportUseCase

internal object ReportUseCaseDefinition : Lambda<ReportUseCase>(2), Function2<Scope, ParametersHolder, ReportUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReportUseCase {
        // Read from the Koin properties, defaulting to 0
        val totalLastPreaches = scope.getProperty("home.pro.totalLastPreaches", "0").toInt()
        return ReportUseCase(
            scope.get(),
            totalLastPreaches
        )
    }
}
