/*
 * Adapts an event detail for a list row. It picks an image, formats the start date with a short
 * weekday pattern, and takes swipe settings from the entity while the menu comes from the row
 * listener.
 */
package br.com.velrerix.presentation.event.model

import br.com.velrerix.presentation.event.adapters.EventListItemViewHolderListener
import br.com.velrerix.domain.model.event.EventDetailModel
import swipe.SwipeMenu
import swipe.SwipeMenuBinder
import java.util.Locale

class EventListItemModel(
    entity: EventDetailModel,
    val listener: EventListItemViewHolderListener
) : EventBaseModel(entity), SwipeMenuBinder {
    /**
     * Resolves to entity.image, then to the first url in images, then to an empty string.
     */
    val displayName: String
        get() = entity.image ?: kotlin.run {
            entity.images?.firstOrNull()?.url ?: ""
        }

    val link: String
        get() = entity.shareUrl

    fun getDateFormatPattern(): String = "EEE dd/MMM \u2022 HH:mm'H'"

    fun getFormattedDate(): String =
        entity.period.start.format(getDateFormatPattern())
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    override fun isSwipeEnabled(): Boolean? = entity.swipeEnabled

    override fun getSwipeMenu(): SwipeMenu = listener.getSwipeMenu()
}
