/*
 * Maps a network cell response into the domain cell, copying its id, name, image, pending report
 * count, and meeting and material references. The four member groups (auxiliaries, leaders,
 * participants and visitors) each pass through the same injected CellMembersMapper, so however
 * that mapper treats null or empty input applies to all four groups alike.
 */
package data.mapper.cell

import br.com.velrerix.data.network.model.cell.CellResponse
import app.core.CellMembersMapper
import app.mapper.Mapper
import br.com.velrerix.domain.model.cell.Cell

class CellResponseToCellMapper(
    private val cellMembersMapper: CellMembersMapper<br.com.velrerix.data.network.model.cell.CellMemberResponse, br.com.velrerix.domain.model.cell.CellMember>
) : Mapper<CellResponse, Cell> {
    override fun map(input: CellResponse): Cell {
        return Cell(
            id = input.id,
            name = input.name,
            image = input.image,
            pendingReports = input.pendingReports,
            currentMeetingId = input.currentMeetingId,
            nextMeetingId = input.nextMeetingId,
            currentMaterialResourceUri = input.currentMaterialResourceUri,
            auxiliaries = cellMembersMapper.map(input.auxiliaries),
            leaders = cellMembersMapper.map(input.leaders),
            participants = cellMembersMapper.map(input.participants),
            visitors = cellMembersMapper.map(input.visitors)
        )
    }
}
