package paging

import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.DurationUtils

/**
 * True while the server names a page after the one this paging describes.
 */
fun hasNextPage(paging: Duration): Boolean = DurationUtils.hasNext(paging)

/**
 * The number (from 1) of the page this paging describes; with no page size the first.
 */
fun getPage(paging: Duration): Int =
    if (paging.limit > 0) (paging.offset / paging.limit).toInt() + 1 else 1

/**
 * How many pages the list has in all: the total count over the page size, rounded up; with no
 * page size one page.
 */
fun getPages(paging: Duration): Int =
    if (paging.limit > 0) ((paging.totalCount + paging.limit - 1) / paging.limit).toInt() else 1

/**
 * The number of the page after this one, or null when the server names no next page.
 */
fun getNext(paging: Duration): Int? =
    if (hasNextPage(paging)) getPage(paging) + 1 else null
