/*
 * Converts a SmallGroupResponse into a SmallGroup by passing id, name, description and resourceUri
 * positionally, so their order must match the constructor.
 */
package app.smallgroup

import app.mapper.Mapper
import br.com.velrerix.data.network.model.smallgroup.SmallGroupResponse
import br.com.velrerix.domain.model.smallgroup.SmallGroup

class SmallGroupMapper : Mapper<Any, SmallGroup> {
    fun toSmallGroup(input: SmallGroupResponse): SmallGroup =
        SmallGroup(input.id, input.name, input.description, input.resourceUri)

    /**
     * Casts the untyped input, so values that are not a SmallGroupResponse throw
     * ClassCastException.
     */
    override fun map(input: Any) =
        toSmallGroup(input as SmallGroupResponse)
}
