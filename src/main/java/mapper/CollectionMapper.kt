package mapper

import app.mapper.Mapper

/**
 * Maps each value of a map with [valueMapper], keeping its keys.
 */
class CollectionMapper<K, I, O>(
    private val valueMapper: Mapper<I, O>
) : Mapper<Map<K, I>, Map<K, O>> {
    override fun map(input: Map<K, I>): Map<K, O> = input.mapValues { valueMapper.map(it.value) }
}
