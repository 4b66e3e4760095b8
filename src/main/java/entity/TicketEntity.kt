package entity

import br.com.velrerix.domain.model.currency.Money
import shop.CartProduct
import java.io.Serializable

/**
 * A ticket bought for an event: its codes, price (null when it has none), payment status and
 * method, the name on it, its owner, ticket type, event and the transaction it was bought in.
 */
data class TicketEntity(
    val id: Int?,
    val code: String?,
    val shortCode: String?,
    val price: Money?,
    val status: String?,
    val method: String?,
    val fullName: String?,
    val owner: PersonInfo?,
    val ticketType: CartProduct?,
    val ticketEvent: Event?,
    val transaction: EventTicketTransactionEntity?,
) : Serializable
