/*
 * Koin definition that creates a BuyTicketUseCase, resolving its single constructor dependency
 * from the scope.
 */
package br.com.velrerix.domain.di

import eventusecases.BuyTicketUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BuyTicketUseCaseDefinition : Lambda<BuyTicketUseCase>(2), Function2<Scope, ParametersHolder, BuyTicketUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BuyTicketUseCase {
        // The dependency type is inferred from the constructor parameter.
        return BuyTicketUseCase(scope.get())
    }
}
