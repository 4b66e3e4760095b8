/*
 * Maps a classroom history entry and reuses one injected datetime mapper for both ends of the
 * stay. checkOut and checkIn each go through it, so both come out as the same domain type, and any
 * change to that mapper affects both. id and resourceUri are copied unchanged.
 */
package app.kids.mapper

import app.mapper.EntityMapper
import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.ClassroomHistoryResponse
import br.com.velrerix.data.network.model.kids.KidCheckInDatetimeResponse
import br.com.velrerix.domain.model.kids.ClassroomHistory
import br.com.velrerix.domain.model.kids.KidCheckInDatetime

class ClassroomHistoryResponseMapper(
    val checkInDatetimeResponseToEntityMapper: EntityMapper<KidCheckInDatetimeResponse, KidCheckInDatetime>
) :
    Mapper<ClassroomHistoryResponse, ClassroomHistory> {
    override fun map(input: ClassroomHistoryResponse): ClassroomHistory {
        return ClassroomHistory(
            id = input.id,
            resourceUri = input.resourceUri,
            checkOut = checkInDatetimeResponseToEntityMapper.map(input.checkOut),
            checkIn = checkInDatetimeResponseToEntityMapper.map(input.checkIn),
        )
    }
}
