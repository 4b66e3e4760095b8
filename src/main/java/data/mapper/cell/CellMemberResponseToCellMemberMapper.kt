/*
 * Maps a network cell member into the domain member, copying contact fields directly and filling
 * defaults where the response may lack data. A missing membershipId becomes 0, a missing
 * membershipUri becomes an empty string, and a missing acceptedJesus becomes false.
 */
package data.mapper.cell

import br.com.velrerix.data.network.model.cell.CellMemberResponse
import br.com.velrerix.domain.model.cell.CellMember
import app.mapper.Mapper

class CellMemberResponseToCellMemberMapper : Mapper<CellMemberResponse, CellMember> {
    override fun map(input: CellMemberResponse): CellMember {
        return CellMember(
            id = input.id,
            membershipId = input.membershipId ?: 0,
            name = input.name,
            cellphone = input.cellphone,
            email = input.email,
            photo = input.photo,
            hasWhatsApp = input.hasWhatsApp,
            resourceUri = input.resourceUri,
            membershipUri = input.membershipUri.orEmpty(),
            acceptedJesus = input.acceptedJesus ?: false,
        )
    }
}
