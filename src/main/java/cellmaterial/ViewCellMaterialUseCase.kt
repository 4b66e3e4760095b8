/*
 * Asks the repository for the material by cell code and returns its Result, success or error, cast
 * to the material type.
 */
package cellmaterial

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.cell.CellMaterial
import br.com.velrerix.domain.repository.CellManagementRepository

/**
 * The cell's current material, found by the cell's code.
 */
class ViewCellMaterialUseCase(private val repository: CellManagementRepository) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(cellCode: String): Result<CellMaterial> =
        repository.getCellMaterial(cellCode) as Result<CellMaterial>
}
