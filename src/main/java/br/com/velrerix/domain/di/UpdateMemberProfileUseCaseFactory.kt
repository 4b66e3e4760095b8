/*
 * Builds UpdateMemberProfileUseCase for Koin, resolving its only dependency from the scope; the
 * parameters holder is not consulted.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.usecase.member.UpdateMemberProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateMemberProfileUseCaseFactory : (Scope, ParametersHolder) -> UpdateMemberProfileUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): UpdateMemberProfileUseCase {
        return UpdateMemberProfileUseCase(
            scope.get(),
        )
    }
}
