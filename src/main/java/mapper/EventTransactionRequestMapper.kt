/*
 * Builds the network request for an event transaction from an EventRegistration: toRequest hands
 * the tickets to ticketMapper and the payment data to paymentDataMapper, then casts each untyped
 * result to its request type.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventTransactionRequest
import br.com.velrerix.data.network.model.event.EventTransactionTicketRequest
import br.com.velrerix.data.network.model.paymentnew.PaymentDataRequest
import entity.EventRegistration
import mapper.CellMemberListMapper
import app.mapper.EntityMapper
import app.mapper.Mapper

class EventTransactionRequestMapper(
    private val ticketMapper: CellMemberListMapper<Any?, Any?>,
    private val paymentDataMapper: EntityMapper<Any?, Any?>,
) : Mapper<Any?, Any?> {
    fun toRequest(input: EventRegistration): EventTransactionRequest {
        return EventTransactionRequest(
            input.eventId,
            ticketMapper.map(input.tickets) as List<EventTransactionTicketRequest>,
            paymentDataMapper.map(input.paymentData) as PaymentDataRequest,
        )
    }

    override fun map(input: Any?): Any? {
        // The cast throws ClassCastException for any other type, null included, so map accepts
        // only an EventRegistration.
        input as EventRegistration
        return toRequest(input)
    }
}
