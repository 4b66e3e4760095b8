/*
 * Turns a ticket type response into a CartProduct, with its price as Money in the response's
 * currency and a missing resourceUri replaced by an empty string.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventTicketTypeResponse
import br.com.velrerix.domain.model.currency.Money
import br.com.velrerix.domain.model.smallgroup.SmallGroup
import date.DateInfo
import shop.CartProduct
import app.mapper.Mapper

class EventTicketTypeMapper: Mapper<EventTicketTypeResponse, CartProduct> {
    /**
     * A DateInfo is built only when both startDate and endDate are present; if either one is null,
     * dateInfo is null.
     */
    override fun map(input: EventTicketTypeResponse) = CartProduct(
        id = input.id,
        acceptsCreditCard = input.available,
        name = input.name,
        money = input.price?.let { Money(it, Money.PARSER.parse(input.currency)) },
        quantity = input.quantity,
        resourceUri = input.resourceUri ?: "",
        totalSold = input.totalSold,
        dateInfo = input.startDate?.let { start -> input.endDate?.let { end -> DateInfo(start, end) } },
        smallGroups = input.smallGroupsNames?.map {
            SmallGroup(null, it, null, null)
        }
    )
}
