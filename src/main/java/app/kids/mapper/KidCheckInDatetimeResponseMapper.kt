/*
 * Maps a check-in datetime response. Its classroom goes through the injected classroom mapper, and
 * id, resourceUri, validatedDatetime and status are copied unchanged. Every rule for turning the
 * classroom into the domain type therefore comes from the injected mapper.
 */
package app.kids.mapper

import app.mapper.EntityMapper
import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.ClassroomResponse
import br.com.velrerix.data.network.model.kids.KidCheckInDatetimeResponse
import br.com.velrerix.domain.model.kids.Classroom
import br.com.velrerix.domain.model.kids.KidCheckInDatetime

class KidCheckInDatetimeResponseMapper(
    private val classroomResponseToEntityMapper: EntityMapper<ClassroomResponse, Classroom>
) :
    Mapper<KidCheckInDatetimeResponse, KidCheckInDatetime> {
    override fun map(input: KidCheckInDatetimeResponse): KidCheckInDatetime {
        return KidCheckInDatetime(
            id = input.id,
            classroom = classroomResponseToEntityMapper.map(input.classroom),
            resourceUri = input.resourceUri,
            validatedDatetime = input.validatedDatetime,
            status = input.status
        )
    }
}
