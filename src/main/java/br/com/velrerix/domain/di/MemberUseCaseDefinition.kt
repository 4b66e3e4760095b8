/*
 * Koin definition creating a MemberUseCase, whose only constructor argument is fetched from the
 * requesting scope.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.usecase.live.MemberUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MemberUseCaseDefinition : Lambda<MemberUseCase>(2), Function2<Scope, ParametersHolder, MemberUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MemberUseCase {
        // Injection-time parameters are not consulted.
        return MemberUseCase(scope.get())
    }
}
