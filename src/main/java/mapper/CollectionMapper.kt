package mapper

import app.mapper.Mapper

/**
 * Maps each item of a list with [valueMapper]; a missing list maps to an empty one.
 */
class CollectionMapper<I, O>(
    private val valueMapper: Mapper<I, O>
) : CellMemberListMapper<List<I>?, List<O>> {
    /**
     * Null and empty both give an empty list; the order is kept.
     */
    override fun map(input: List<I>?): List<O> = input.orEmpty().map { valueMapper.map(it) }
}
