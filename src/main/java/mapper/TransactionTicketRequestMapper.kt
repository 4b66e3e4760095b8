/*
 * Builds a ticket request from an EventTransactionTicket: it keeps the ticketId and passes the
 * additional info through additionalInfoMapper, whose untyped result is cast to a list of
 * additional-info requests.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventTransactionTicketAdditionalInfoRequest
import br.com.velrerix.data.network.model.event.EventTransactionTicketRequest
import entity.EventTransactionTicket
import mapper.CellMemberListMapper
import app.mapper.Mapper

class TransactionTicketRequestMapper(
    private val additionalInfoMapper: CellMemberListMapper<Any?, Any?>,
) : Mapper<Any?, Any?> {
    fun toRequest(input: EventTransactionTicket): EventTransactionTicketRequest {
        return EventTransactionTicketRequest(
            ticketId = input.ticketId,
            additionalInfo = additionalInfoMapper.map(input.additionalInfo) as List<EventTransactionTicketAdditionalInfoRequest>,
        )
    }

    override fun map(input: Any?): Any? {
        // The cast throws ClassCastException unless the input is an EventTransactionTicket.
        input as EventTransactionTicket
        return toRequest(input)
    }
}
