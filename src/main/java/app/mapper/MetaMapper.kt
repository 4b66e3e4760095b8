/*
 * Converts a MetaResponse into the domain Duration by copying limit, next, offset and totalCount
 * one for one.
 */
package app.mapper

import app.mapper.Mapper
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.data.network.model.base.MetaResponse

class MetaMapper : Mapper<Any, Duration> {
    fun toPageMeta(input: MetaResponse): Duration =
        Duration(
            limit = input.limit,
            next = input.next,
            offset = input.offset,
            totalCount = input.totalCount
        )

    /**
     * Untyped entry point for Mapper; any input other than a MetaResponse throws
     * ClassCastException.
     */
    override fun map(input: Any) =
        toPageMeta(input as MetaResponse)
}
