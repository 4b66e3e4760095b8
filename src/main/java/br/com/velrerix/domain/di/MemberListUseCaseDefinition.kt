/*
 * Koin definition that constructs MemberListUseCase with one constructor dependency looked up in
 * the Koin scope.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.usecase.live.MemberListUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MemberListUseCaseDefinition : Lambda<MemberListUseCase>(2), Function2<Scope, ParametersHolder, MemberListUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MemberListUseCase {
        // The lookup target is inferred from the constructor parameter.
        return MemberListUseCase(scope.get())
    }
}
