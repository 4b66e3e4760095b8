/*
 * Turns an event category response into a CategoryEntity, replacing a missing title, image or main
 * color with an empty string and a missing blacklist flag with false.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventCategoryResponse
import entity.CategoryEntity
import app.mapper.Mapper

class EventCategoryMapper : Mapper<EventCategoryResponse, CategoryEntity> {
    override fun map(input: EventCategoryResponse) = CategoryEntity(
        id = input.id,
        resourceUri = input.resourceUri,
        title = input.title ?: "",
        image = input.image ?: "",
        mainColor = input.mainColor ?: "",
        onBlacklist = input.onBlacklist ?: false,
    )
}
