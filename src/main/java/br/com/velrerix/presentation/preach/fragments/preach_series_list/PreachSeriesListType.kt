package br.com.velrerix.presentation.preach.fragments.preach_series_list

import br.com.velrerix.vndvivendonovodeus.R

/** Which series a list shows, each under its own title (a category's and a group's name it is given). */
enum class PreachSeriesListType(private val titleResourceId: Int) {
    /**
     * A new type falls into orderBy's else in PreachSeriesListParams and gets no server order.
     */
    RECENT_PLAYED(R.string.preach_series_list_recent_played),
    SMALL_GROUP_SELECTION(R.string.preach_series_list_small_group),
    MOST_POPULAR(R.string.preach_series_list_most_popular),
    RECENT_ADDED(R.string.preach_series_list_recent_added),
    CATEGORY(R.string.preach_series_list_category),
    SEARCH(R.string.preach_series_list_search);

    fun getTitleResourceId() = titleResourceId
}
