/*
 * Maps a reservation response to KidsReservation. id and resourceUri are copied, and child and
 * classroom go to their injected mappers, the child first. These nested parts end up as the same
 * Child and Classroom domain types that a checkout carries.
 */
package app.kids.mapper

import app.mapper.EntityMapper
import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.ChildResponse
import br.com.velrerix.data.network.model.kids.ClassroomResponse
import br.com.velrerix.data.network.model.kids.KidsReservationResponse
import br.com.velrerix.domain.model.kids.Child
import br.com.velrerix.domain.model.kids.Classroom
import br.com.velrerix.domain.model.kids.KidsReservation

class KidsReservationResponseMapper(
    private val childResponseToEntityMapper: EntityMapper<ChildResponse, Child>,
    private val classroomResponseToEntityMapper: EntityMapper<ClassroomResponse, Classroom>
) : Mapper<KidsReservationResponse, KidsReservation> {
    override fun map(input: KidsReservationResponse): KidsReservation {
        return KidsReservation(
            id = input.id,
            resourceUri = input.resourceUri,
            child = childResponseToEntityMapper.map(input.child),
            classroom = classroomResponseToEntityMapper.map(input.classroom)
        )
    }
}
