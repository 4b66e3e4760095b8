/*
 * Maps a tertiary group response. name and resourceUri are asserted non-null, so a null in either
 * throws NullPointerException, and name is checked first.
 */
package app.kids.mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.TertiaryGroupResponse
import br.com.velrerix.domain.model.kids.TertiaryGroup

class TertiaryGroupResponseMapper : Mapper<TertiaryGroupResponse, TertiaryGroup> {
    override fun map(input: TertiaryGroupResponse): TertiaryGroup {
        return TertiaryGroup(
            id = input.id, name = input.name!!, resourceUri = input.resourceUri!!
        )
    }
}
