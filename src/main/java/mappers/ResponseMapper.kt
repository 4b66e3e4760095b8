package mappers

import app.core.CellMembersMapper
import app.mapper.Mapper

/**
 * Maps the list of a response item by item with [mapper]; a missing list gives an empty one.
 */
class ResponseMapper<I, O>(
    private val mapper: Mapper<I, O>
) : CellMembersMapper<I, O> {
    /**
     * The output keeps the input's order and size; no item is dropped.
     */
    override fun map(input: List<I>?): List<O> = input.orEmpty().map { mapper.map(it) }
}
