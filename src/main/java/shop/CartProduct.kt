package shop

import br.com.velrerix.domain.model.currency.Money
import java.io.Serializable

/**
 * A product put in the cart, such as an event's ticket type; price is null when it has none.
 */
data class CartProduct(
    val id: Int,
    val title: String?,
    val price: Money?,
) : Serializable
