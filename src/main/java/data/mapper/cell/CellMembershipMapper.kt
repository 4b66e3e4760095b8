/*
 * Builds the request body for a cell membership from its domain model. The cell and member ids,
 * role, join and leave values and the active flag are copied as they are, and the optional photo
 * is converted by the injected photo mapper.
 */
package data.mapper.cell

import br.com.velrerix.data.network.model.cell.CellMembershipPhotoRequest
import br.com.velrerix.data.network.model.cell.CellMembershipRequest
import app.mapper.Mapper
import br.com.velrerix.domain.model.cell.CellMembership
import br.com.velrerix.domain.model.cell.CellMembershipPhoto

class CellMembershipMapper(
    private val cellMembershipPhotoMapper: Mapper<CellMembershipPhoto, CellMembershipPhotoRequest>
) : Mapper<CellMembership, CellMembershipRequest> {
    override fun map(input: CellMembership): CellMembershipRequest {
        return CellMembershipRequest(
            cellId = input.cellId,
            memberId = input.memberId,
            role = input.role,
            joinedAt = input.joinedAt,
            leftAt = input.leftAt,
            isActive = input.isActive,
            photo = input.photo?.let { cellMembershipPhotoMapper.map(it) }
        )
    }
}
