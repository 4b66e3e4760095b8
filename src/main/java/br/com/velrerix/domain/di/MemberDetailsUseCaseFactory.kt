/*
 * Produces a MemberDetailsUseCase built on the MemberRemote that the requesting Koin scope
 * resolves.
 */
package br.com.velrerix.domain.di

import category.MemberDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.MemberRemote

internal object MemberDetailsUseCaseFactory : (Scope, ParametersHolder) -> MemberDetailsUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MemberDetailsUseCase {
        // The lookup runs on every call, so the use case receives whatever MemberRemote the scope
        // returns at that moment.
        return MemberDetailsUseCase(scope.get(MemberRemote::class, null, null))
    }
}
