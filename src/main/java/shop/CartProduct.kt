package shop

import br.com.velrerix.domain.model.currency.Money
import date.DateInfo
import java.io.Serializable

/**
 * A product put in the cart, such as an event's ticket type: its title, the description shown
 * on the purchase summary, its price (null when it has none), how many are still available (null
 * when unlimited) and the period it is on sale, when it has one.
 */
data class CartProduct(
    val id: Int,
    val title: String?,
    val description: String,
    val price: Money?,
    val availableAmount: Int? = null,
    val salePeriod: DateInfo? = null,
) : Serializable
