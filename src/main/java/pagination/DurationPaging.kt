package pagination

import br.com.velrerix.domain.model.base.Duration

/** Whether the server announced a page after this one. */
fun hasMore(meta: Duration): Boolean = !meta.next.isNullOrEmpty()

/** Where the page after this one starts. */
fun Duration.offset(): Long = offset + limit
