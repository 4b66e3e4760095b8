/*
 * Supplies Koin with a definition that builds a CellMaterialUseCase around the
 * CellManagementRepository resolved from the requesting scope.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.repository.CellManagementRepository
import cell.CellMaterialUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory para criação de [CellMaterialUseCase].
 */
internal object CellMaterialUseCaseFactory : (Scope, ParametersHolder) -> CellMaterialUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CellMaterialUseCase {
        // The null qualifier selects the unqualified repository binding, and parametersHolder is
        // never read.
        return CellMaterialUseCase(scope.get(CellManagementRepository::class, null, null))
    }
}
