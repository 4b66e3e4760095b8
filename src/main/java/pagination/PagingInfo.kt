package pagination

/**
 * Where a paged list stands: the page loaded last (from 1), how many pages there are, and the
 * next page's number, or null when the last page is loaded.
 */
data class PagingInfo(
    val pageAt: Int,
    val maxPage: Int,
    val next: Int?
)
