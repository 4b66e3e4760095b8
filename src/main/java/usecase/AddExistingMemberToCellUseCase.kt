package usecase

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.cell.CellMember
import br.com.velrerix.domain.model.cell.CellMembership
import br.com.velrerix.domain.repository.CellManagementRepository

/**
 * Ties an attendee of a meeting report (the name the leader typed) to a member found by the
 * search: the membership goes to the meeting's cell (the meeting's id is the one the caller has),
 * and the member as the cell now holds it comes back.
 */
class AddExistingMemberToCellUseCase(private val repository: CellManagementRepository) {
    /**
     * The meeting's id goes both as the repository's string key and inside the membership. Every
     * member added this way gets the "participant" role.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(meetingReportId: Long, meetingFriendName: String, cellMembershipId: Long): Result<CellMember> =
        repository.createCellMaterial(
            meetingReportId.toString(),
            meetingFriendName,
            CellMembership(meetingReportId, cellMembershipId, "participant", null, null, true, null),
        ) as Result<CellMember>
}
