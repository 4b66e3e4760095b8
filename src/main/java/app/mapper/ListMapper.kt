/*
 * Adapts a CellMembersMapper to ListResponseMapper: map casts its untyped input to
 * BaseLightListResponse and wraps the mapped objects in an ObjectList.
 */
package app.mapper

import app.core.CellMembersMapper
import app.model.ObjectList
import br.com.velrerix.data.network.model.base.BaseLightListResponse

class ListMapper<I, O>(
    private val mapper: CellMembersMapper<I, O>
) : ListResponseMapper<Any, ObjectList<O>> {
    fun toObjectList(input: BaseLightListResponse<I>): ObjectList<O> =
        ObjectList(
            objectList = mapper.map(input.objects)
        )

    /**
     * An input that is not a BaseLightListResponse throws ClassCastException here.
     */
    override fun map(input: Any) = toObjectList(input as BaseLightListResponse<I>)
}
