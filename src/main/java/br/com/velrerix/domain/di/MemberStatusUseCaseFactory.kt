/*
 * Koin definition that produces a MemberStatusUseCase backed by the scope's MemberRemote.
 */
package br.com.velrerix.domain.di

import category.MemberStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.MemberRemote

internal object MemberStatusUseCaseFactory : (Scope, ParametersHolder) -> MemberStatusUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MemberStatusUseCase {
        // Each invocation yields a new use case instance, and this object holds no state.
        return MemberStatusUseCase(scope.get(MemberRemote::class, null, null))
    }
}
