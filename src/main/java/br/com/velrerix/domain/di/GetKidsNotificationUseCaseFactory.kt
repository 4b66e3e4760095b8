/*
 * Koin factory for GetKidsNotificationUseCase; its single dependency is resolved from the scope,
 * and the lookup throws if no definition matches.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.usecase.kids.GetKidsNotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetKidsNotificationUseCaseFactory : (Scope, ParametersHolder) -> GetKidsNotificationUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetKidsNotificationUseCase {
        return GetKidsNotificationUseCase(scope.get())
    }
}
