/*
 * Copies a classroom instance response into the domain ClassroomInstance. resourceUri and datetime
 * are carried over as they are, and the datetime is not parsed.
 */
package app.kids.mapper

import model.ClassroomInstance
import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.ClassroomInstanceResponse

class ClassroomInstanceResponseMapper : Mapper<ClassroomInstanceResponse, ClassroomInstance> {
    override fun map(input: ClassroomInstanceResponse): ClassroomInstance {
        return ClassroomInstance(
            resourceUri = input.resourceUri, datetime = input.datetime
        )
    }
}
