package br.com.velrerix.presentation.download.fragments.download_list

import java.io.Serializable

/**
 * How a download list behaves: its type, where its first items come from, whether the member is
 * signed in, and the folder it belongs to (none for the downloads home). Travels in the list
 * fragment's arguments.
 */
data class DownloadListParams(
    val type: DownloadListType,
    val from: DownloadListFrom,
    val isLogged: Boolean = false,
    val folderContentId: Int? = null
) : Serializable {
    /**
     * Only the home or folder list and the simple list show the category filter.
     */
    val hasCategories: Boolean
        get() = type == DownloadListType.HOME_OR_FOLDER_RELATED_LIST || type == DownloadListType.SIMPLE_LIST

    /**
     * A search list waits for a query; every other list that fetches its own items does so at once.
     */
    fun loadItemsOnStart(): Boolean = type != DownloadListType.SEARCH_LIST

    /**
     * The home or folder list pages through its folder's content.
     */
    fun loadMoreItemsFromFolder(): Boolean = type == DownloadListType.HOME_OR_FOLDER_RELATED_LIST
}
