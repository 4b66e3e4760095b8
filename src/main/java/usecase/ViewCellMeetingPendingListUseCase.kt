package usecase

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.base.PagedList
import cellmeeting.CellMeeting
import cellmeeting.CellMeetingsPage
import br.com.velrerix.domain.repository.CellManagementRepository

/**
 * One page of the cell's meetings of the PENDING kind (see CellManagementRepository.MeetingType),
 * with no search text, order or filters; the meetings as the report list reads them (cellmeeting).
 */
class ViewCellMeetingPendingListUseCase(private val repository: CellManagementRepository) {
    /**
     * Same as the ALL and FILLED cases but for MeetingType.PENDING; the four nulls ask for no
     * search, order or filter, and CellMeetingsPage.of wraps the answer.
     */
    suspend fun execute(cellId: Long, pageSize: Int, offset: Int): Result<PagedList<CellMeeting>> = CellMeetingsPage.of(
        repository.getCellMeetings(
            cellId,
            pageSize,
            offset,
            null,
            null,
            null,
            null,
            CellManagementRepository.MeetingType.PENDING
        )
    )
}
