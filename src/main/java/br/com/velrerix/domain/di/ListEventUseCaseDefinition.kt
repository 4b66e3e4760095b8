/*
 * Koin definition building a ListEventUseCase; the single constructor argument is resolved from
 * the scope Koin passes in.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.usecase.event.ListEventUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListEventUseCaseDefinition : Lambda<ListEventUseCase>(2), Function2<Scope, ParametersHolder, ListEventUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ListEventUseCase {
        // Each invocation returns a new instance.
        return ListEventUseCase(scope.get())
    }
}
