/*
 * Supplies MemberListUseCase instances to Koin, each constructed around the MemberRemote resolved
 * from the scope.
 */
package br.com.velrerix.domain.di

import category.MemberListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.MemberRemote

internal object MemberListUseCaseFactory : (Scope, ParametersHolder) -> MemberListUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MemberListUseCase {
        // The holder argument exists only to match the definition signature and is never read.
        return MemberListUseCase(scope.get(MemberRemote::class, null, null))
    }
}
