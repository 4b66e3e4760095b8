package app.mapper

/**
 * Maps a value that may be missing: null gives null.
 */
interface EntityMapper<I, O> {
    /**
     * A null input must give null, not a default object.
     */
    fun map(input: I?): O?
}
