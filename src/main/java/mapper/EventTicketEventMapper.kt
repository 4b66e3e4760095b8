/*
 * Builds the short Event attached to a ticket: id, link and name are copied, the start and end
 * dates are paired in a DateInfo, and the location is handed to the injected location mapper.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventTicketEventLocationResponse
import br.com.velrerix.data.network.model.event.EventTicketEventResponse
import date.DateInfo
import entity.Event
import entity.LocationInfo
import app.mapper.EntityMapper
import app.mapper.Mapper

class EventTicketEventMapper(
    private val eventTicketEventLocationResponseToEntityMapper: EntityMapper<EventTicketEventLocationResponse, LocationInfo>
) : Mapper<EventTicketEventResponse, Event> {
    override fun map(input: EventTicketEventResponse) = Event(
        id = input.id,
        resourceUri = input.resourceUri,
        name = input.name,
        dateInfo = DateInfo(input.startDate, input.endDate),
        locationInfo = eventTicketEventLocationResponseToEntityMapper.map(input.location)
    )
}
