/*
 * Works out, for one cart product sold as an event ticket, whether it can be bought now and how
 * its row should look. dateAvailability compares the current time with the product's sale period
 * or, when there is none, with limitDate. getAvailability then combines that date state with the
 * remaining stock into an EventTicketTypeAvailability, and the color and alpha methods read its
 * isAvailable result. getDateDescription builds the date text for the same states. Every call
 * recomputes from the clock, so results can change between calls.
 */
package br.com.velrerix.presentation.event.model

import android.content.Context
import androidx.core.content.ContextCompat
import br.com.velrerix.vndvivendonovodeus.R
import date.BirthDate as Birthday
import shop.CartProduct
import java.util.Date

open class EventTicketTypeModel(
    val entity: CartProduct,
    val limitDate: Birthday?
) {
    val availableAmount: Int?
        get() = entity.availableAmount

    val description: String
        get() = entity.description

    /**
     * Recomputed from the clock on every read. A sale period wins over limitDate, limitDate is
     * checked only when salePeriod is null, and UNKNOWN results when both are missing.
     */
    val dateAvailability: EventTicketTypeDateAvailability
        get() {
            val current = Date()
            return if (entity.salePeriod != null) {
                // Both bounds are inclusive: a current time equal to start or to end falls in
                // BETWEEN_START_END.
                if (current.time < entity.salePeriod.start.timeInMillis) {
                    EventTicketTypeDateAvailability.BEFORE_START_DATE
                } else if (current.time > entity.salePeriod.end.timeInMillis) {
                    EventTicketTypeDateAvailability.AFTER_END_DATE
                } else {
                    EventTicketTypeDateAvailability.BETWEEN_START_END
                }
            } else if (limitDate != null) {
                // before is strict, so a current time equal to limitDate already counts as
                // AFTER_LIMIT_DATE.
                if (current.before(Date(limitDate.timeInMillis))) {
                    EventTicketTypeDateAvailability.BEFORE_LIMIT_DATE
                } else {
                    EventTicketTypeDateAvailability.AFTER_LIMIT_DATE
                }
            } else {
                EventTicketTypeDateAvailability.UNKNOWN
            }
        }

    /**
     * A zero price shows the free-to-participate text, a null price gives an empty string, and any
     * other price uses its own toString.
     */
    fun getPriceText(context: Context): String {
        return if(entity.price?.isZero == true) {
            context.getString(R.string.event_filter_item_free_to_participate)
        } else {
            entity.price?.toString() ?: ""
        }
    }

    fun getBackgroundColor(context: Context): Int {
        return if (getAvailability(context).isAvailable()) {
            ContextCompat.getColor(context, R.color.surface)
        } else {
            ContextCompat.getColor(context, R.color.surface)
        }
    }

    /**
     * Each color method and getAlpha calls getAvailability, which reads the clock and the stock
     * again on every call.
     */
    fun getTextColor(context: Context): Int {
        return if (getAvailability(context).isAvailable()) {
            ContextCompat.getColor(context, R.color.on_surface_variant)
        } else {
            ContextCompat.getColor(context, R.color.on_background_secondary)
        }
    }

    fun getContentColor(context: Context): Int {
        return if (getAvailability(context).isAvailable()) {
            ContextCompat.getColor(context, R.color.on_surface)
        } else {
            ContextCompat.getColor(context, R.color.on_background)
        }
    }

    /**
     * Maps each date state to its text, filling in the sale period start or end, or limitDate.
     * Every branch passes soldOut as true, so isAvailable() on this result is always false, while
     * isClosed and isBeforeStart still follow the date state. UNKNOWN gives empty text.
     */
    fun getDateDescription(context: Context): EventTicketTypeAvailability {
        val availability = dateAvailability
        return when (availability) {
            EventTicketTypeDateAvailability.BEFORE_START_DATE -> {
                EventTicketTypeAvailability(
                    availability,
                    context.applicationContext.resources.getString(
                        R.string.event_ticket_purchase_select_item_description_start,
                        entity.salePeriod?.start?.format("dd/MM/yyy 'às' HH:mm'h'")
                    ), true
                )
            }

            EventTicketTypeDateAvailability.AFTER_END_DATE -> {
                EventTicketTypeAvailability(
                    availability,
                    context.applicationContext.resources.getString(
                        R.string.event_ticket_purchase_select_item_description_closed,
                        entity.salePeriod?.end?.format("dd/MM/yyy 'às' HH:mm'h'")
                    ), true
                )
            }

            EventTicketTypeDateAvailability.BETWEEN_START_END -> {
                EventTicketTypeAvailability(
                    availability, context.applicationContext.resources.getString(
                        R.string.event_ticket_purchase_select_item_description_subscriptions_until,
                        entity.salePeriod?.end?.format("dd/MM/yyy 'às' HH:mm'h'")
                    ), true
                )
            }

            EventTicketTypeDateAvailability.BEFORE_LIMIT_DATE -> {
                EventTicketTypeAvailability(
                    availability, context.applicationContext.resources.getString(
                        R.string.event_ticket_purchase_select_item_description_subscriptions_until,
                        limitDate?.format("dd/MM/yyy 'às' HH:mm'h'")
                    ), true
                )
            }

            EventTicketTypeDateAvailability.AFTER_LIMIT_DATE -> {
                EventTicketTypeAvailability(
                    availability, context.applicationContext.resources.getString(
                        R.string.event_ticket_purchase_select_item_description_closed,
                        limitDate?.format("dd/MM/yyy 'às' HH:mm'h'")
                    ), true
                )
            }

            EventTicketTypeDateAvailability.UNKNOWN -> {
                EventTicketTypeAvailability(availability, "", true)
            }
        }
    }

    /**
     * Chooses by stock first. Null stock means unlimited, and any non-zero amount shows the count;
     * both leave soldOut false, so availability then rests on the date state alone. For example, 5
     * left during BETWEEN_START_END is available, while 5 left in AFTER_END_DATE is not.
     */
    fun getAvailability(context: Context): EventTicketTypeAvailability {
        val availability = dateAvailability
        val availableAmount = entity.availableAmount

        return when {
            availableAmount == null -> {
                EventTicketTypeAvailability(
                    availability, context.applicationContext.resources.getString(
                        R.string.event_ticket_purchase_select_item_description_unlimited
                    )
                )
            }

            availableAmount != 0 -> {
                EventTicketTypeAvailability(
                    availability, context.applicationContext.resources.getString(
                        R.string.event_ticket_purchase_select_item_description_alt,
                        entity.availableAmount
                    )
                )
            }

            else -> {
                // Only an amount of exactly 0 reaches here. The result is marked sold out, so it
                // is never available, and UNKNOWN gets empty text instead of the sold-out message.
                val message = context.applicationContext.resources.getString(
                    R.string.event_ticket_purchase_select_item_description_sold_out
                )
                when (availability) {
                    EventTicketTypeDateAvailability.BEFORE_START_DATE -> {
                        EventTicketTypeAvailability(availability, message, true)
                    }

                    EventTicketTypeDateAvailability.AFTER_END_DATE -> {
                        EventTicketTypeAvailability(availability, message, true)
                    }

                    EventTicketTypeDateAvailability.BETWEEN_START_END -> {
                        EventTicketTypeAvailability(availability, message, true)
                    }

                    EventTicketTypeDateAvailability.BEFORE_LIMIT_DATE -> {
                        EventTicketTypeAvailability(availability, message, true)
                    }

                    EventTicketTypeDateAvailability.AFTER_LIMIT_DATE -> {
                        EventTicketTypeAvailability(availability, message, true)
                    }

                    EventTicketTypeDateAvailability.UNKNOWN -> {
                        EventTicketTypeAvailability(availability, "", true)
                    }
                }
            }
        }
    }

    fun getAlpha(context: Context): Float {
        // Rows that are not available are drawn at half opacity.
        return if (getAvailability(context).isAvailable()) 1f else 0.5f
    }

    /**
     * Pairs a date state with its display text and a sold-out flag. As a data class, its equality
     * also compares the private text and soldOut.
     */
    data class EventTicketTypeAvailability(
        val dateAvailability: EventTicketTypeDateAvailability,
        private val text: String,
        private val soldOut: Boolean = false
    ) {
        fun getText(): String {
            return text
        }

        /**
         * True only when the date state allows buying and stock is not exhausted;
         * BEFORE_START_DATE, AFTER_END_DATE and AFTER_LIMIT_DATE are never available.
         */
        fun isAvailable(): Boolean {
            return (dateAvailability == EventTicketTypeDateAvailability.BETWEEN_START_END
                    || dateAvailability == EventTicketTypeDateAvailability.UNKNOWN
                    || dateAvailability == EventTicketTypeDateAvailability.BEFORE_LIMIT_DATE)
                    && !soldOut
        }

        fun isClosed(): Boolean {
            return dateAvailability == EventTicketTypeDateAvailability.AFTER_LIMIT_DATE
                    || dateAvailability == EventTicketTypeDateAvailability.AFTER_END_DATE
        }

        fun isBeforeStart(): Boolean {
            return dateAvailability == EventTicketTypeDateAvailability.BEFORE_START_DATE
                    || dateAvailability == EventTicketTypeDateAvailability.BEFORE_START_DATE
        }

        /**
         * Shows the sold-out state only while the ticket is neither closed nor waiting to open.
         * Zero stock in BETWEEN_START_END gives true, while zero stock in AFTER_END_DATE gives
         * false because the closed state takes precedence.
         */
        val isSoldOutDisplay: Boolean
            get() = soldOut && !isClosed() && !isBeforeStart()
    }

    /**
     * BEFORE_START_DATE, BETWEEN_START_END and AFTER_END_DATE come from the sale period, the two
     * limit states come from limitDate, and UNKNOWN means neither exists.
     */
    enum class EventTicketTypeDateAvailability {
        BEFORE_START_DATE,
        BEFORE_LIMIT_DATE,
        BETWEEN_START_END,
        AFTER_END_DATE,
        AFTER_LIMIT_DATE,
        UNKNOWN,
    }
}
