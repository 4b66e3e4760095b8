/*
 * Koin definition that creates a RepositoryCallUseCase, passing it one dependency resolved from
 * the scope.
 */
package br.com.velrerix.domain.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.RepositoryCallUseCase

internal object RepositoryCallUseCaseDefinition : Lambda<RepositoryCallUseCase>(2), Function2<Scope, ParametersHolder, RepositoryCallUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepositoryCallUseCase {
        // The dependency type comes from the constructor's parameter; a missing definition makes
        // creation fail.
        return RepositoryCallUseCase(scope.get())
    }
}
