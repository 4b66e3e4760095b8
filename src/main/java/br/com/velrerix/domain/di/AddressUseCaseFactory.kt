/*
 * Builds an AddressUseCase for Koin, resolving its one constructor argument from the given scope
 * and ignoring any passed parameters.
 */
package br.com.velrerix.domain.di

import address.AddressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddressUseCaseFactory : (Scope, ParametersHolder) -> AddressUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddressUseCase {
        return AddressUseCase(
            scope.get(),
        )
    }
}
