package cellmanagementusecases

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.cell.CellMeeting
import br.com.velrerix.domain.model.cell.CellMeetingCanceled
import br.com.velrerix.domain.model.cell.CellMeetingReported
import br.com.velrerix.domain.model.currency.Money
import br.com.velrerix.domain.repository.CellManagementRepository

/**
 * What a cell's leader does to its meetings on the cell management repository: reporting one
 * (its notes, who came and the offering), or cancelling one that did not happen, with the reason
 * chosen and the leader's own text.
 */
class CellManagementUseCase(private val repository: CellManagementRepository) {
    /**
     * toInt keeps only the low 32 bits, so meeting ids must fit in an Int. The cast is unchecked:
     * a different payload fails only where it is read.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun reportMeeting(meetingId: Long, observation: String?, participants: Int, visitors: Int, offering: Money): Result<CellMeeting> =
        repository.updateCell(meetingId.toInt(), CellMeetingReported(meetingId, observation, participants, visitors, offering)) as Result<CellMeeting>

    /**
     * The same Int narrowing applies. reason is the reason chosen; reasonText is the leader's own
     * text and may be null.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun cancelMeeting(meetingId: Long, cellId: Long, reason: String, reasonText: String?): Result<CellMeeting> =
        repository.updateCellMember(meetingId.toInt(), CellMeetingCanceled(meetingId, reason, reasonText, cellId)) as Result<CellMeeting>
}
