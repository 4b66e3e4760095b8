package mapper

import app.core.CellMembersMapper
import app.mapper.Mapper

/**
 * Maps a list item by item with [valueMapper]; a missing list stays missing.
 */
class ListMapper<I, O>(
    private val valueMapper: Mapper<I, O>
) : CellMembersMapper<I, O> {
    /**
     * Null stays null, unlike CollectionMapper; an empty list stays empty.
     */
    override fun map(input: List<I>?): List<O>? = input?.map { valueMapper.map(it) }
}
