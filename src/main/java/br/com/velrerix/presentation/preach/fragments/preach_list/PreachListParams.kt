package br.com.velrerix.presentation.preach.fragments.preach_list

import java.io.Serializable

/**
 * What a preach list shows: its [type]; [displayCount] caps how many rows it shows (all when
 * null); [categoryId] is the series' category.
 */
data class PreachListParams(
    val type: PreachListType,
    val displayCount: Int? = null,
    val categoryId: Int? = null
) : Serializable
