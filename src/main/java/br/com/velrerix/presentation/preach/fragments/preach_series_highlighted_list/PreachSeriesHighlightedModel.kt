/*
 * Wraps one Preach for a data-bound list row, turning nullable fields into display-ready values.
 * It forwards clicks to the listener together with the row's position and a random id.
 */
package br.com.velrerix.presentation.preach.fragments.preach_series_highlighted_list

import br.com.velrerix.domain.model.preach.Preach
import item.ItemInfo
import item.ItemModel
import kotlin.random.Random

class PreachSeriesHighlightedModel(
    val entity: Preach,
    private val position: Int,
    private val preachSeriesListModelListener: PreachSeriesListModelListener
) : ItemModel {

    /**
     * Drawn once per instance, so it stays fixed across repeated clicks on the same bound row.
     */
    private val randomId = Random.nextInt()

    /**
     * Category titles "A" and "B" give "A, B", and null categories give null.
     */
    val categories: String?
        get() = entity.categories?.joinToString(", ") { category -> category.title }

    override val itemInfo: ItemInfo
        get() = preachSeriesListModelListener.getItemInfo()

    override val isExclusiveContent: Boolean?
        get() = entity.isExclusiveContent

    fun onItemClick() {
        preachSeriesListModelListener.onPreachClick(entity, position, randomId)
    }

    /**
     * A null percent shows as 0.
     */
    val progress: Float
        get() = entity.percent?.toFloat() ?: 0F

    val image: String?
        get() = entity.image

    val title: String?
        get() = entity.title

    val hasImage: Boolean
        get() = !entity.image.isNullOrEmpty()

    val hasMedia: Boolean
        get() = entity.hasMedia == true

    /**
     * A null percent and a zero percent both count as no progress.
     */
    val hasProgress: Boolean
        get() = entity.percent != null && entity.percent!! > 0.0
}
