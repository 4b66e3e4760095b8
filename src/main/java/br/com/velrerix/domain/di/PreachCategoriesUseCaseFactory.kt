/*
 * Creates a PreachCategoriesUseCase for Koin and feeds it the MemberRemote from the scope.
 */
package br.com.velrerix.domain.di

import usecase.PreachCategoriesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.MemberRemote

internal object PreachCategoriesUseCaseFactory : (Scope, ParametersHolder) -> PreachCategoriesUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PreachCategoriesUseCase {
        // Only the scope supplies dependencies, and parametersHolder is unused.
        return PreachCategoriesUseCase(scope.get(MemberRemote::class, null, null))
    }
}
