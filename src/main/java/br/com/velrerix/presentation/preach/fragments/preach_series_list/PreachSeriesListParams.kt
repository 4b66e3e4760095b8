package br.com.velrerix.presentation.preach.fragments.preach_series_list

import java.io.Serializable

/**
 * What a series list shows: its [type] (the order the server sorts by follows from it), the
 * category of a CATEGORY list. A small-group list also loads the member's groups; a search list
 * loads nothing until it is given a text or filters.
 */
data class PreachSeriesListParams(
    val type: PreachSeriesListType,
    val category: Category? = null,
    val title: String? = null,
) : Serializable {

    /** A category as the list is given it: its id and name. */
    data class Category(val id: Int, val name: String) : Serializable

    /**
     * False only for SMALL_GROUP_SELECTION, which first shows the groups.
     */
    val showPreachSeries: Boolean
        get() = type != PreachSeriesListType.SMALL_GROUP_SELECTION

    val showSmallGroups: Boolean
        get() = type == PreachSeriesListType.SMALL_GROUP_SELECTION

    val filterByCategory: Boolean
        get() = type == PreachSeriesListType.CATEGORY

    /**
     * Sent to the server as it stands. CATEGORY, SMALL_GROUP_SELECTION and SEARCH have no order.
     */
    val orderBy: String?
        get() = when (type) {
            PreachSeriesListType.RECENT_PLAYED -> "last_played"
            PreachSeriesListType.MOST_POPULAR -> "views"
            PreachSeriesListType.RECENT_ADDED -> "published_at"
            else -> null
        }

    /**
     * "desc" exactly when there is an order: MOST_POPULAR sorts by views, highest first.
     */
    val sort: String?
        get() = orderBy?.let { "desc" }
}
