package mapper

/**
 * Maps a whole list (or another collection value) at once.
 */
interface CellMemberListMapper<I, O> {
    fun map(input: I): O
}
