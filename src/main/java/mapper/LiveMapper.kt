package mapper

import app.mapper.Mapper

/**
 * Maps a whole list of the live screens' models item by item with [itemMapper].
 */
class LiveMapper<I, O>(
    private val itemMapper: Mapper<I, O>
) : CellMemberListMapper<List<I>, List<O>> {
    /**
     * Input cannot be null; order and length are kept.
     */
    override fun map(input: List<I>): List<O> = input.map { itemMapper.map(it) }
}
