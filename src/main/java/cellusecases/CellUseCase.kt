package cellusecases

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.cell.Cell
import br.com.velrerix.domain.repository.CellManagementRepository

/** The cells the member takes part in, as the cell dashboard shows them. */
class CellUseCase(private val repository: CellManagementRepository) {
    /**
     * The cast is unchecked: a payload that is not a list of cells fails only when it is read.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Result<List<Cell>> = repository.getCellList() as Result<List<Cell>>
}
