package paging

import br.com.velrerix.domain.model.base.Duration

/**
 * True when the paging describes a list with no items at all.
 */
fun Duration.isEmpty(): Boolean = totalCount == 0L
