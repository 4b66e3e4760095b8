/*
 * Presents a category record as a category-type event filter item whose label, id, description and
 * name are read live from the wrapped entity on each access.
 */
package br.com.velrerix.presentation.event.model

import android.content.Context
import br.com.velrerix.presentation.event.pages.filter.EventFilterType
import events.CategoryEntity

class CategoryFilterModel(
    val entity: CategoryEntity,
    selected: Boolean,
) : EventFilterItem(EventFilterType.CATEGORY, selected) {

    override fun getLabel(context: Context) = entity.name

    val id: Int
        get() = entity.id

    val description: String
        get() = entity.description

    val name: String
        get() = entity.name
}
