/*
 * Reduces a ticket owner response to a PersonInfo holding id and name, with a missing resourceUri
 * replaced by an empty string.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventTicketUserResponse
import entity.PersonInfo
import app.mapper.Mapper

class EventTicketUserMapper : Mapper<EventTicketUserResponse, PersonInfo> {
    override fun map(input: EventTicketUserResponse) = PersonInfo(
        id = input.id,
        fullName = input.name,
        resourceUri = input.resourceUri ?: ""
    )
}
