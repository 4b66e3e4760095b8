package br.com.velrerix.presentation.model

import pagination.PagingInfo

/**
 * What a paged list screen shows: a page loading, an empty result with its message, a failed
 * page with its message, or the list loaded so far with its paging. [PageType] tells whether the
 * state is about the first page (the whole list) or a further page (the list's end).
 */
sealed class PagedListStateUI<out T> {

    enum class PageType { FIRST, NEXT }

    /**
     * Nothing as the type makes these states fit a PagedListStateUI of any T.
     */
    data class Loading(val type: PageType) : PagedListStateUI<Nothing>()

    /**
     * Empty has no PageType: an empty result only ever replaces the whole list.
     */
    data class Empty(val message: String) : PagedListStateUI<Nothing>()

    data class Error(val message: String, val type: PageType) : PagedListStateUI<Nothing>()

    data class Success<out T>(
        val list: List<T>,
        val pagingInfo: PagingInfo,
        val type: PageType
    ) : PagedListStateUI<T>()
}
