package br.com.velrerix.presentation.download.fragments.download_list

/**
 * Where a download list gets its first items: fetched by the list itself (GET) or handed to it by
 * the screen that hosts it (RECEIVE).
 */
enum class DownloadListFrom {
    /**
     * The list loads its own first items, though a SEARCH_LIST still waits for a query.
     */
    GET,
    RECEIVE
}
