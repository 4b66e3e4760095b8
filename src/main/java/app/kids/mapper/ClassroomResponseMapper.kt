/*
 * Maps a classroom response to the domain Classroom. Each absent scalar is filled with a default,
 * and the nested kidsClass is passed to the injected class mapper.
 */
package app.kids.mapper

import app.mapper.EntityMapper
import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.ClassEntityResponse
import br.com.velrerix.data.network.model.kids.ClassroomResponse
import br.com.velrerix.domain.model.kids.ClassEntity
import br.com.velrerix.domain.model.kids.Classroom

class ClassroomResponseMapper(
    private val classEntityResponseToEntityMapper: EntityMapper<ClassEntityResponse, ClassEntity>
) : Mapper<ClassroomResponse, Classroom> {
    /**
     * Null numbers become 0 and null strings become empty text. For example, a response with
     * participantsLimit and minAge both null yields 0 for each, and that cannot be told apart from
     * a real zero.
     */
    override fun map(input: ClassroomResponse): Classroom {
        return Classroom(
            id = input.id ?: 0,
            title = input.title.orEmpty(),
            frequency = input.frequency.orEmpty(),
            weekday = input.weekday.orEmpty(),
            kidsClass = classEntityResponseToEntityMapper.map(input.kidsClass),
            participantsLimit = input.participantsLimit ?: 0,
            resourceUri = input.resourceUri.orEmpty(),
            startDate = input.startDate.orEmpty(),
            endDate = input.endDate.orEmpty(),
            minAge = input.minAge ?: 0,
            maxAge = input.maxAge ?: 0,
            status = input.status.orEmpty()
        )
    }
}
