/*
 * Koin factory for GetAddressFromCepUseCase: the sole constructor argument is looked up in the
 * calling scope by its inferred type.
 */
package br.com.velrerix.domain.di

import address.GetAddressFromCepUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAddressFromCepUseCaseFactory : (Scope, ParametersHolder) -> GetAddressFromCepUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAddressFromCepUseCase {
        return GetAddressFromCepUseCase(scope.get())
    }
}
