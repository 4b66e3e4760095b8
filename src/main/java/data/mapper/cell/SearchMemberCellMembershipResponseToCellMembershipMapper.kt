/*
 * Maps a member search result from the network into the domain type SearchMemberCellMembership.
 * The full name, email, cellphone, photo and resource uri are copied one to one, with no defaults
 * and no conversion.
 */
package data.mapper.cell

import br.com.velrerix.data.network.model.cell.SearchMemberCellMembershipResponse
import app.mapper.Mapper
import br.com.velrerix.domain.model.cell.SearchMemberCellMembership

class SearchMemberCellMembershipResponseToCellMembershipMapper : Mapper<SearchMemberCellMembershipResponse, SearchMemberCellMembership> {
    override fun map(input: SearchMemberCellMembershipResponse): SearchMemberCellMembership {
        return SearchMemberCellMembership(
            fullName = input.fullName,
            email = input.email,
            cellphone = input.cellphone,
            photo = input.photo,
            resourceUri = input.resourceUri
        )
    }
}
