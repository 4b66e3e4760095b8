/*
 * Koin factory producing ListTertiaryGroupsUseCase, whose only constructor argument is obtained
 * from the scope by its inferred type.
 */
package br.com.velrerix.domain.di

import groups.ListTertiaryGroupsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListTertiaryGroupsUseCaseFactory : (Scope, ParametersHolder) -> ListTertiaryGroupsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ListTertiaryGroupsUseCase {
        return ListTertiaryGroupsUseCase(scope.get())
    }
}
