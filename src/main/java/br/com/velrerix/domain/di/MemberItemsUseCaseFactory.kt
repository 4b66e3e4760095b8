/*
 * Builds a MemberItemsUseCase for Koin from the MemberRemote available in the calling scope.
 */
package br.com.velrerix.domain.di

import category.MemberItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.MemberRemote

internal object MemberItemsUseCaseFactory : (Scope, ParametersHolder) -> MemberItemsUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MemberItemsUseCase {
        // The null qualifier selects the default MemberRemote binding rather than a named one.
        return MemberItemsUseCase(scope.get(MemberRemote::class, null, null))
    }
}
