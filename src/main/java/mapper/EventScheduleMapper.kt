/*
 * Maps a schedule response to an entity whose start and end are separate BirthDate copies of the
 * event date, each given its own time from start or end, so setting one time never changes the
 * other or eventDate.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventScheduleResponse
import date.BirthDate
import date.DateInfo
import entity.EventScheduleEntity
import app.mapper.Mapper

class EventScheduleMapper : Mapper<EventScheduleResponse, EventScheduleEntity> {
    override fun map(input: EventScheduleResponse) = EventScheduleEntity(
        id = input.id,
        resourceUri = input.resourceUri,
        title = input.title,
        description = input.description,
        dateInfo = DateInfo(
            BirthDate(input.eventDate).apply { time = input.start },
            BirthDate(input.eventDate).apply { time = input.end }
        ),
        eventDate = BirthDate(input.eventDate),
        eventUri = input.eventUri
    )
}
