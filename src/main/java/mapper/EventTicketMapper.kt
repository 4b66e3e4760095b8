/*
 * Builds a TicketEntity from a ticket response: code, status, method and name are copied, the
 * price becomes Money, and owner, ticket type, event and transaction each go to their own injected
 * mapper.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventTicketEventResponse
import br.com.velrerix.data.network.model.event.EventTicketResponse
import br.com.velrerix.data.network.model.event.EventTicketTransactionResponse
import br.com.velrerix.data.network.model.event.EventTicketTypeResponse
import br.com.velrerix.data.network.model.event.EventTicketUserResponse
import br.com.velrerix.domain.model.currency.Money
import shop.CartProduct
import entity.Event
import entity.EventTicketTransactionEntity
import entity.PersonInfo
import entity.TicketEntity
import app.mapper.EntityMapper
import app.mapper.Mapper

/**
 * The four injected mappers match, in order, the user, ticket type, event and transaction parts of
 * the response, so a change to one part's entity stays inside its own mapper.
 */
class EventTicketMapper(
    private val eventTicketUserResponseToEntityMapper: EntityMapper<EventTicketUserResponse, PersonInfo>,
    private val eventTicketTypeResponseToEntityMapper: EntityMapper<EventTicketTypeResponse, CartProduct>,
    private val eventTicketEventResponseToEntityMapper: EntityMapper<EventTicketEventResponse, Event>,
    private val eventTicketTransactionResponseToEntityMapper: EntityMapper<EventTicketTransactionResponse, EventTicketTransactionEntity>
) : Mapper<EventTicketResponse, TicketEntity> {
    /**
     * A null price gives a null Money. Otherwise the amount is paired with the currency parsed
     * from this ticket's own currency field, so a price of 20 stays 20 in that currency.
     */
    override fun map(input: EventTicketResponse) = TicketEntity(
        id = input.id,
        code = input.code,
        shortCode = input.shortCode,
        price = input.price?.let { Money(it, Money.PARSER.parse(input.currency)) },
        status = input.status,
        method = input.method,
        fullName = input.fullName,
        owner = eventTicketUserResponseToEntityMapper.map(input.owner),
        ticketType = eventTicketTypeResponseToEntityMapper.map(input.ticketType),
        ticketEvent = eventTicketEventResponseToEntityMapper.map(input.ticketEvent),
        transaction = eventTicketTransactionResponseToEntityMapper.map(input.transaction)
    )
}
