/*
 * Creates a MemberDeleteUseCase for Koin by handing it the MemberRemote resolved from the scope.
 */
package br.com.velrerix.domain.di

import category.MemberDeleteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.MemberRemote

internal object MemberDeleteUseCaseFactory : (Scope, ParametersHolder) -> MemberDeleteUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MemberDeleteUseCase {
        // Parameters passed at injection time are ignored, and only the scope supplies
        // dependencies.
        return MemberDeleteUseCase(scope.get(MemberRemote::class, null, null))
    }
}
