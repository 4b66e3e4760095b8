/*
 * Koin definition producing a CellManagementUseCase; its one constructor argument is fetched from
 * the requesting Koin scope.
 */
package br.com.velrerix.domain.di

import cellmanagementusecases.CellManagementUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CellManagementUseCaseDefinition : Lambda<CellManagementUseCase>(2), Function2<Scope, ParametersHolder, CellManagementUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CellManagementUseCase {
        // Koin fails the lookup if no definition matches the inferred type.
        return CellManagementUseCase(scope.get())
    }
}
