package shop

import br.com.velrerix.domain.model.currency.Money
import br.com.velrerix.domain.model.smallgroup.SmallGroup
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
    val acceptsCreditCard: Boolean? = null,
    val resourceUri: String = "",
    val smallGroups: List<SmallGroup>? = null,
) : Serializable {

    /**
     * An event's ticket type as the server describes it: its name is both the title and the
     * description shown, and what is still available is the quantity less the tickets sold
     * (null when the quantity is unlimited).
     */
    constructor(
        id: Int,
        acceptsCreditCard: Boolean?,
        name: String?,
        money: Money?,
        quantity: Int?,
        resourceUri: String,
        totalSold: Int?,
        dateInfo: DateInfo?,
        smallGroups: List<SmallGroup>?,
    ) : this(
        id = id,
        title = name,
        description = name.orEmpty(),
        price = money,
        availableAmount = quantity?.let { it - (totalSold ?: 0) },
        salePeriod = dateInfo,
        acceptsCreditCard = acceptsCreditCard,
        resourceUri = resourceUri,
        smallGroups = smallGroups,
    )
}
