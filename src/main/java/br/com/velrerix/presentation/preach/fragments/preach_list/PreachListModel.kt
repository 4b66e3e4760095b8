/*
 * Wraps one Preach and its row position for data binding, reading display values straight from the
 * entity and passing the series lookup and the open action to the listener.
 */
package br.com.velrerix.presentation.preach.fragments.preach_list

import br.com.velrerix.domain.model.preach.Preach
import list.PreachListItem
import list.Series

class PreachListModel(
    val entity: Preach,
    val position: Int,
    private val preachSeriesListModelListener: PreachListModelListener,
) : PreachListItem {
    /**
     * A null hasMedia counts as false.
     */
    fun hasMedia() = entity.hasMedia == true

    fun hasImage() = !entity.image.isNullOrEmpty()

    val image
        get() = entity.image

    val title
        get() = entity.title

    val description
        get() = entity.description

    /**
     * Returns null, not an empty string, when the entity has no categories.
     */
    fun getCategories() = entity.categories?.joinToString(", ") { it.title }

    override val isExclusiveContent
        get() = entity.isExclusiveContent

    override val series: Series
        get() = preachSeriesListModelListener.getSeries()

    fun openPreach() {
        preachSeriesListModelListener.openPreach(entity, position)
    }
}
