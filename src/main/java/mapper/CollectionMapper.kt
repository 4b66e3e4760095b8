package mapper

import app.mapper.Mapper

/**
 * Maps a whole list item by item with [valueMapper] (the list itself is never missing; see
 * [ListMapper] for one that may be).
 */
class CollectionMapper<I, O>(
    private val valueMapper: Mapper<I, O>
) : Mapper<List<I>, List<O>> {
    override fun map(input: List<I>): List<O> = input.map { valueMapper.map(it) }
}
