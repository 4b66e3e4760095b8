/*
 * Koin factory for ProfileProgressUseCase, which takes no constructor arguments.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.usecase.profile.ProfileProgressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileProgressUseCaseFactory : (Scope, ParametersHolder) -> ProfileProgressUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileProgressUseCase {
        // Neither scope nor parameters is used, so building this never looks up another
        // definition.
        return ProfileProgressUseCase()
    }
}
