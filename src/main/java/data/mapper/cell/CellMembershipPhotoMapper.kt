/*
 * Converts a domain membership photo into its request form. The membership id and resource uri are
 * copied, and the domain photo value is passed on under the name photoFile.
 */
package data.mapper.cell

import br.com.velrerix.data.network.model.cell.CellMembershipPhotoRequest
import app.mapper.Mapper
import br.com.velrerix.domain.model.cell.CellMembershipPhoto

class CellMembershipPhotoMapper : Mapper<CellMembershipPhoto, CellMembershipPhotoRequest> {
    override fun map(input: CellMembershipPhoto): CellMembershipPhotoRequest {
        return CellMembershipPhotoRequest(
            membershipId = input.membershipId,
            photoFile = input.photo,
            resourceUri = input.resourceUri
        )
    }
}
