package br.com.velrerix.domain.model.base

/**
 * Paging helpers over [Duration].
 */
object DurationUtils {
    /**
     * True while the server names a next page.
     */
    fun hasNext(duration: Duration): Boolean = !duration.next.isNullOrEmpty()

    /**
     * Where the next page starts: the current offset plus the page size.
     */
    fun nextOffset(duration: Duration): Long = duration.offset + duration.limit

    /**
     * Index (from 0) of the page after the current one; with no page size the first page.
     */
    fun nextPage(duration: Duration): Long =
        if (duration.limit > 0) duration.offset / duration.limit + 1 else 0L
}
