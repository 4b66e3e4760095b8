/*
 * Maps a checkout response to KidCheckout using two injected mappers. Arguments are evaluated in
 * written order, so the classroom is mapped before the child. id and resourceUri are copied as
 * they are. Any handling of a null classroom or child rests on those mappers.
 */
package app.kids.mapper

import app.mapper.EntityMapper
import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.ChildResponse
import br.com.velrerix.data.network.model.kids.ClassroomResponse
import br.com.velrerix.data.network.model.kids.KidCheckoutResponse
import br.com.velrerix.domain.model.kids.Child
import br.com.velrerix.domain.model.kids.Classroom
import br.com.velrerix.domain.model.kids.KidCheckout

class KidCheckoutResponseMapper(
    private val childResponseToEntityMapper: EntityMapper<ChildResponse, Child>,
    private val classroomResponseToEntityMapper: EntityMapper<ClassroomResponse, Classroom>
) : Mapper<KidCheckoutResponse, KidCheckout> {
    override fun map(input: KidCheckoutResponse): KidCheckout {
        return KidCheckout(
            id = input.id,
            classroom = classroomResponseToEntityMapper.map(input.classroom),
            resourceUri = input.resourceUri,
            child = childResponseToEntityMapper.map(input.child),
        )
    }
}
