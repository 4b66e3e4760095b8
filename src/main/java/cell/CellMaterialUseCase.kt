package cell

import br.com.velrerix.domain.repository.CellManagementRepository

/**
 * The cell materials use case that CellMaterialUseCaseFactory builds on the cell management
 * repository; no caller in the app asks it anything yet, so it holds only that repository.
 */
class CellMaterialUseCase(val repository: CellManagementRepository)
