/*
 * Turns an EventTransactionResponse into an EventTransaction entity: it wraps method and status in
 * PaymentInfo, builds Money from price and currency, and hands the event and tickets to their own
 * mappers.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventTransactionResponse
import br.com.velrerix.domain.model.currency.Money
import entity.Event
import entity.EventTransaction
import entity.TicketEntity
import app.core.CellMembersMapper
import app.mapper.EntityMapper
import app.mapper.Mapper
import payment.PaymentInfo

class EventTransactionResponseMapper(
    private val ticketMapper: CellMembersMapper<Any?, Any?>,
    private val eventMapper: EntityMapper<Any?, Any?>,
) : Mapper<Any?, Any?> {
    fun toEntity(input: EventTransactionResponse): EventTransaction {
        // A null price gives a null Money, and the currency is then never parsed; a null ticket
        // list reaches ticketMapper as null.
        return EventTransaction(
            input.id,
            PaymentInfo(input.method, input.status),
            input.digits,
            input.digitsRaw,
            input.price?.let { Money(it.toDouble(), Money.PARSER.parseCurrency(input.currency)) },
            input.pixQrCode,
            input.pixKey,
            eventMapper.map(input.event) as Event,
            ticketMapper.map(
                // each ticket takes the currency of its transaction
                input.tickets?.map {
                    it.apply {
                        // apply changes each response ticket in place, so the input's own ticket
                        // objects keep this currency afterwards.
                        it.currency = input.currency
                    }
                },
            ) as List<TicketEntity>?,
        )
    }

    override fun map(input: Any?): Any? {
        return toEntity(input as EventTransactionResponse)
    }
}
