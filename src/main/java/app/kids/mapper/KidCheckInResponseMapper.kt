/*
 * Maps a kid check-in response, which the kid mapper uses for both pending and active check-ins.
 * The classroom goes through the injected classroom mapper, and id, resourceUri, status and
 * reservationId are copied unchanged.
 */
package app.kids.mapper

import app.mapper.EntityMapper
import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.ClassroomResponse
import br.com.velrerix.data.network.model.kids.KidCheckInResponse
import br.com.velrerix.domain.model.kids.Classroom
import br.com.velrerix.domain.model.kids.KidCheckIn

class KidCheckInResponseMapper(
    private val classroomResponseToEntityMapper: EntityMapper<ClassroomResponse, Classroom>
) :
    Mapper<KidCheckInResponse, KidCheckIn> {
    override fun map(input: KidCheckInResponse): KidCheckIn {
        return KidCheckIn(
            id = input.id,
            classroom = classroomResponseToEntityMapper.map(input.classroom),
            resourceUri = input.resourceUri,
            status = input.status,
            reservationId = input.reservationId
        )
    }
}
