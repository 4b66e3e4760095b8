package usecase

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.cell.CellMeeting
import br.com.velrerix.domain.repository.CellManagementRepository

/**
 * One page of the cell's meetings of the PENDING kind (see CellManagementRepository.MeetingType),
 * with no search text, order or filters; the offset goes where the repository takes its paging
 * position (preFetchDistance).
 */
class ViewCellMeetingPendingListUseCase(private val repository: CellManagementRepository) {
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(cellId: Long, pageSize: Int, offset: Int): Result<PagedList<CellMeeting>> =
        repository.getCellMeetings(
            cellId,
            pageSize,
            offset,
            null,
            null,
            null,
            null,
            CellManagementRepository.MeetingType.PENDING
        ) as Result<PagedList<CellMeeting>>
}
