/*
 * Copies an uploaded file response's link, file and image into an entity, and stores the
 * response's token in the thumb field.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventTicketInfoFieldFileResponse
import entity.EventTicketInfoFieldFileEntity
import app.mapper.Mapper

class EventTicketInfoFieldFileMapper:  Mapper<EventTicketInfoFieldFileResponse, EventTicketInfoFieldFileEntity> {
    override fun map(input: EventTicketInfoFieldFileResponse) = EventTicketInfoFieldFileEntity(
        resourceUri = input.resourceUri,
        file = input.file,
        image = input.image,
        thumb = input.token
    )
}
