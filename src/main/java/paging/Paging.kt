package paging

import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.DurationUtils

/**
 * True while the server names a page after the one this paging describes.
 */
fun hasNextPage(paging: Duration): Boolean = DurationUtils.hasNext(paging)
