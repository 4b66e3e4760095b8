/*
 * Builds SetMemberResourceUseCase for Koin with its one dependency resolved from the scope, so
 * that type must be registered.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.usecase.member.SetMemberResourceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetMemberResourceUseCaseFactory : (Scope, ParametersHolder) -> SetMemberResourceUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetMemberResourceUseCase {
        return SetMemberResourceUseCase(
              scope.get()
        )
    }
}
