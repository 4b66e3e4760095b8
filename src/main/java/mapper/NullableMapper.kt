package mapper

import app.mapper.EntityMapper
import app.mapper.Mapper

/**
 * Maps a value that may be missing with [valueMapper]: null gives null. It serves both as an
 * EntityMapper and as a Mapper of nullable values (for a ListMapper whose items may be missing).
 */
class NullableMapper<I : Any, O>(
    private val valueMapper: Mapper<I, O>
) : EntityMapper<I?, O?>, Mapper<I?, O?> {
    /**
     * valueMapper is never called with null, and a null it returns is passed through.
     */
    override fun map(input: I?): O? = input?.let { valueMapper.map(it) }
}
