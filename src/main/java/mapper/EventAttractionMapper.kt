/*
 * Copies every field of an event attraction response, one to one, into an EventAttractionEntity,
 * with no defaults and no conversion, so each value passes through unchanged.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventAttractionResponse
import entity.EventAttractionEntity
import app.mapper.Mapper

class EventAttractionMapper : Mapper<EventAttractionResponse, EventAttractionEntity> {
    override fun map(input: EventAttractionResponse) = EventAttractionEntity(
        id = input.id,
        resourceUri = input.resourceUri,
        name = input.name,
        title = input.title,
        description = input.description,
        photo = input.photo,
        url = input.url,
        eventUri = input.eventUri,
    )
}
