package br.com.velrerix.presentation.download.fragments.download_list

/**
 * What a download list shows, which decides its title, whether it has a category filter and
 * where its pages come from.
 */
enum class DownloadListType {
    /**
     * The only type that does not load on start; it waits for a query.
     */
    SEARCH_LIST,
    SIMPLE_LIST,
    HOME_OR_FOLDER_RELATED_LIST,
    RELATED_LIST,
    PREACH_RELATED_LIST,
    PREACH_RELATED_LIST_ON_TAB
}
