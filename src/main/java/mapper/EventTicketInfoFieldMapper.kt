/*
 * Maps a ticket info field response to an entity: identity, flags and order id are copied, the
 * response's choice becomes value, and its question is handed to the injected question mapper.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventTicketInfoFieldQuestionResponse
import br.com.velrerix.data.network.model.event.EventTicketInfoFieldResponse
import entity.EventTicketInfoFieldEntity
import entity.EventTicketInfoOption
import app.mapper.EntityMapper
import app.mapper.Mapper

class EventTicketInfoFieldMapper(private val eventTicketInfoFieldQuestionResponseToEntityMapper: EntityMapper<EventTicketInfoFieldQuestionResponse, EventTicketInfoOption>) :
    Mapper<EventTicketInfoFieldResponse, EventTicketInfoFieldEntity> {
    /**
     * That injected mapper yields an EventTicketInfoOption, the type that
     * EventTicketInfoFieldQuestionMapper builds together with its choices.
     */
    override fun map(input: EventTicketInfoFieldResponse) = EventTicketInfoFieldEntity(
        id = input.id,
        resourceUri = input.resourceUri,
        eventUri = input.eventUri,
        name = input.name,
        value = input.choice,
        isActive = input.isActive,
        isRequired = input.isRequired,
        option = eventTicketInfoFieldQuestionResponseToEntityMapper.map(input.question),
        orderId = input.orderId
    )
}
