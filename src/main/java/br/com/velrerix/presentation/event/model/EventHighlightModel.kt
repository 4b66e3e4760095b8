/*
 * Adapts an event detail for a highlight card. It resolves the image, formats the start date with
 * a full weekday pattern, and builds an address text that falls back to string resources when no
 * address is set. Swipe support comes from the entity flag, and the menu comes from the listener.
 */
package br.com.velrerix.presentation.event.model

import android.content.Context
import br.com.velrerix.presentation.event.adapters.EventHighlightViewHolderListener
import br.com.velrerix.vndvivendonovodeus.R
import br.com.velrerix.domain.model.event.EventDetailModel
import swipe.SwipeMenu
import swipe.SwipeMenuBinder
import java.util.Locale

class EventHighlightModel(
    entity: EventDetailModel,
    val listener: EventHighlightViewHolderListener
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

    fun getDateFormatPattern(): String = "EEEE, dd/MMM \u2022 HH:mm'H'"

    fun getFormattedDate(): String =
        entity.period.start.format(getDateFormatPattern())
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    fun getAddressText(context: Context): String =
        entity.address.run {
            if (isNullOrBlank()) {
                // Only an explicit false counts as online; a null or true inPerson with a blank
                // address shows the no-address text.
                if (entity.inPerson == false) {
                    context.getString(R.string.event_highlighted_online_event)
                } else {
                    context.getString(R.string.event_highlighted_no_address)
                }
            } else {
                this
            }
        }

    override fun isSwipeEnabled(): Boolean? = entity.swipeEnabled

    override fun getSwipeMenu(): SwipeMenu = listener.getSwipeMenu()
}
