/*
 * Runs opposite to the other mappers, turning the file, file URL, image and image URL of an
 * EventDetails into a file request object.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventTicketInfoFieldFileRequest
import entity.EventDetails
import app.mapper.Mapper

class EventTicketInfoFieldFileRequestMapper : Mapper<EventDetails, EventTicketInfoFieldFileRequest> {
    override fun map(input: EventDetails) = EventTicketInfoFieldFileRequest(
        file = input.file,
        fileUrl = input.fileUrl,
        image = input.image,
        imageUrl = input.imageUrl,
    )
}
