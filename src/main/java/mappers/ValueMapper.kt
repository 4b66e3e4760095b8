package mappers

import app.mapper.Mapper

/**
 * Maps a value that must be present with [valueMapper]; a missing one fails with
 * IllegalArgumentException instead of mapping to null.
 */
class ValueMapper<I : Any, O>(
    private val valueMapper: Mapper<I, O>
) : Mapper<I?, O> {
    /**
     * The check runs first, so the wrapped mapper never receives null.
     */
    override fun map(input: I?): O = valueMapper.map(requireNotNull(input) { "Valor ausente" })
}
