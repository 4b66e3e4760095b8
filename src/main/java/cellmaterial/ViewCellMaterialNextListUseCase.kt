package cellmaterial

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.cell.CellMaterial
import br.com.velrerix.domain.repository.CellManagementRepository
import date.BirthDate

/**
 * One page of the cell's materials still to come, counted from today; offset is where the page
 * starts.
 */
class ViewCellMaterialNextListUseCase(private val repository: CellManagementRepository) {
    /**
     * A new BirthDate is made on every call, so pages are counted from the day of that call.
     * Offset 0 is the first page.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(cellId: Long, offset: Long = 0L): Result<PagedList<CellMaterial>> =
        repository.getCellMaterialPage(
            cellId,
            BirthDate(),
            offset,
            CellManagementRepository.MaterialType.NEXT
        ) as Result<PagedList<CellMaterial>>
}
