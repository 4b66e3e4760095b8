/*
 * Koin definition that wraps the scope's MemberRemote in a MemberFlagsUseCase.
 */
package br.com.velrerix.domain.di

import category.MemberFlagsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.MemberRemote

internal object MemberFlagsUseCaseFactory : (Scope, ParametersHolder) -> MemberFlagsUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MemberFlagsUseCase {
        // The argument is positional and is the only one, so the constructor's first parameter
        // must accept a MemberRemote.
        return MemberFlagsUseCase(scope.get(MemberRemote::class, null, null))
    }
}
