package app.core

/**
 * Maps a list that may be missing element by element: null gives null.
 */
interface CellMembersMapper<I, O> {
    /**
     * Null in and null out keeps a missing list apart from an empty one.
     */
    fun map(input: List<I>?): List<O>?
}
