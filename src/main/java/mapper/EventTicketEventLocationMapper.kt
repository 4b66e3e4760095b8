/*
 * Copies each address part of a ticket event's location, from street and number to zip code,
 * unchanged into a LocationInfo, with no defaults for missing parts.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventTicketEventLocationResponse
import entity.LocationInfo
import app.mapper.Mapper

class EventTicketEventLocationMapper : Mapper<EventTicketEventLocationResponse, LocationInfo> {
    override fun map(input: EventTicketEventLocationResponse) = LocationInfo(
        address = input.address,
        addressComplement = input.addressComplement,
        addressNumber = input.addressNumber,
        city = input.city,
        country = input.country,
        neighborhood = input.neighborhood,
        state = input.state,
        zipCode = input.zipCode,
    )
}
