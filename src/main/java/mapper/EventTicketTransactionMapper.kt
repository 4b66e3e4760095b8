/*
 * Copies a ticket transaction's id, payment method, status and digits, unchanged and without
 * defaults, into the entity type that EventTicketMapper's transaction mapper yields.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventTicketTransactionResponse
import entity.EventTicketTransactionEntity
import app.mapper.Mapper

class EventTicketTransactionMapper : Mapper<EventTicketTransactionResponse, EventTicketTransactionEntity> {
    override fun map(input: EventTicketTransactionResponse): EventTicketTransactionEntity  = EventTicketTransactionEntity(
        id = input.id,
        method = input.method,
        status = input.status,
        digits = input.digits
    )
}
