package br.com.velrerix.presentation.preach.fragments.preach_list

import java.io.Serializable

/**
 * What a preach list shows: its [type]; [displayCount] caps how many rows it shows (all when
 * null); [seriesId] is the series it is shown in; [categoryId] is the series' category.
 */
data class PreachListParams(
    val type: PreachListType,
    val displayCount: Int? = null,
    val categoryId: Int? = null,
    val seriesId: Int? = null,
    val categoryName: String? = null,
) : Serializable {

    /** The list's kind, which names its title. */
    val category: PreachListType
        get() = type

    /** A related list loads the preaches related to the series, the others those of the series. */
    val isRelated: Boolean
        get() = type == PreachListType.RELATED_LIST_INSIDE_SERIES

    /**
     * The series a related list is shown in, the same value as seriesId; the related preaches
     * themselves are asked for by [filter], the series' category.
     */
    val relatedId: Int?
        get() = seriesId

    /** The series whose preaches are asked for (a related list: the category they share). */
    val filter: Int?
        get() = if (isRelated) categoryId else seriesId

    /**
     * Only the related list loads its first page: a series' own preaches come with the series, and
     * the home fills the home's list.
     */
    val loadOnStart: Boolean
        get() = type == PreachListType.RELATED_LIST_INSIDE_SERIES
}
