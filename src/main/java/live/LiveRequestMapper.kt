package live

import app.mapper.Mapper
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.DurationUtils

/**
 * The page of transmissions to ask the server for: the one after [Duration] (its page size, from
 * where it ends); the first page (of [PAGE_SIZE]) for null.
 */
class LiveRequestMapper : Mapper<Duration?, LiveRequestMapper.Page> {

    data class Page(val limit: Long, val offset: Long)

    /**
     * A missing, zero or negative limit falls back to PAGE_SIZE, so null maps to Page(limit = 10,
     * offset = 0).
     */
    override fun map(input: Duration?): Page =
        Page(
            limit = input?.limit?.takeIf { it > 0 } ?: PAGE_SIZE,
            offset = input?.let { DurationUtils.nextOffset(it) } ?: 0L,
        )

    private companion object {
        const val PAGE_SIZE = 10L
    }
}
