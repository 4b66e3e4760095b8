/*
 * Builds a MemberSearchUseCase for Koin around the MemberRemote found in the requesting scope.
 */
package br.com.velrerix.domain.di

import category.MemberSearchUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.MemberRemote

internal object MemberSearchUseCaseFactory : (Scope, ParametersHolder) -> MemberSearchUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MemberSearchUseCase {
        // This uses the KClass overload of get, so the requested type is spelled out rather than
        // inferred.
        return MemberSearchUseCase(scope.get(MemberRemote::class, null, null))
    }
}
