package br.com.velrerix.presentation.base.components

import android.content.Context
import androidx.annotation.StringRes

/**
 * One button of a category filter: the category's id (0 stands for "all" in the lists) and its
 * label, given as text or as a string resource.
 */
data class CategoryButtonItem(
    val id: Long,
    val title: String? = null,
    @StringRes val titleRes: Int? = null
) {
    /**
     * The text title wins over titleRes; with neither, the label is empty.
     */
    fun label(context: Context): String = title ?: titleRes?.let { context.getString(it) } ?: ""
}
