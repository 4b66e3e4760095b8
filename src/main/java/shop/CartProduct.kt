package shop

import br.com.velrerix.domain.model.currency.Money
import java.io.Serializable

/**
 * A product put in the cart, such as an event's ticket type: its title, the description shown
 * on the purchase summary, and its price, null when it has none.
 */
data class CartProduct(
    val id: Int,
    val title: String?,
    val description: String,
    val price: Money?,
) : Serializable
