/*
 * Koin factory that creates a MemberSaveUseCase depending on the MemberRemote obtained from the
 * scope.
 */
package br.com.velrerix.domain.di

import category.MemberSaveUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.MemberRemote

internal object MemberSaveUseCaseFactory : (Scope, ParametersHolder) -> MemberSaveUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MemberSaveUseCase {
        // A missing MemberRemote binding surfaces here as a Koin resolution exception.
        return MemberSaveUseCase(scope.get(MemberRemote::class, null, null))
    }
}
