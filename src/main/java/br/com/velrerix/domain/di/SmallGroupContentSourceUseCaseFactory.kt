/*
 * Supplies Koin with a SmallGroupContentSourceUseCase built around the SmallGroupContentSource
 * resolved from the requesting scope.
 */
package br.com.velrerix.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.SmallGroupContentSource
import smallgroup.SmallGroupContentSourceUseCase

internal object SmallGroupContentSourceUseCaseFactory : (Scope, ParametersHolder) -> SmallGroupContentSourceUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SmallGroupContentSourceUseCase {
        // The named argument remote ties this call to the constructor parameter name, so renaming
        // that parameter breaks compilation here.
        return SmallGroupContentSourceUseCase(remote = scope.get(SmallGroupContentSource::class, null, null))
    }
}
