/*
 * Builds an EventImageEntity from an image response; both image and appImage are taken from
 * appImage, and image falls back to an empty string when it is null.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventImageResponse
import entity.EventImageEntity
import app.mapper.Mapper

class EventImageMapper : Mapper<EventImageResponse, EventImageEntity> {
    override fun map(input: EventImageResponse) = EventImageEntity(
        id = input.id,
        resourceUri = input.resourceUri,
        eventUri = input.eventUri,
        image = input.appImage ?: "",
        appImage = input.appImage,
        mainColor = input.mainColor,
        thumbnail = input.thumbnail,
    )
}
