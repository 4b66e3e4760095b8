/*
 * Koin factory for a MemberCountUseCase whose only dependency, a MemberRemote, is looked up in the
 * requesting scope.
 */
package br.com.velrerix.domain.di

import category.MemberCountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.MemberRemote

internal object MemberCountUseCaseFactory : (Scope, ParametersHolder) -> MemberCountUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MemberCountUseCase {
        // If no unqualified MemberRemote is bound, Koin's get throws instead of returning null.
        return MemberCountUseCase(scope.get(MemberRemote::class, null, null))
    }
}
