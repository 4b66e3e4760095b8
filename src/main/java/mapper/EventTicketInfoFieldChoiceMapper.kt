/*
 * Maps one answer choice of a ticket info question to an entity, copying its id, link, name and
 * question link, and storing isOther under the name other.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventTicketInfoFieldQuestionChoiceResponse
import entity.EventTicketInfoFieldChoiceEntity
import app.mapper.Mapper

class EventTicketInfoFieldChoiceMapper : Mapper<EventTicketInfoFieldQuestionChoiceResponse, EventTicketInfoFieldChoiceEntity> {
    override fun map(input: EventTicketInfoFieldQuestionChoiceResponse) = EventTicketInfoFieldChoiceEntity(
        id = input.id,
        resourceUri = input.resourceUri,
        name = input.name,
        other = input.isOther,
        questionUri = input.questionUri
    )
}
