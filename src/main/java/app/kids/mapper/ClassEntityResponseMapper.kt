/*
 * Maps a class response to the domain ClassEntity. A null description or publishedFor becomes an
 * empty string, while id and resourceUri pass through unchanged.
 */
package app.kids.mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.ClassEntityResponse
import br.com.velrerix.domain.model.kids.ClassEntity

class ClassEntityResponseMapper : Mapper<ClassEntityResponse, ClassEntity> {
    override fun map(input: ClassEntityResponse): ClassEntity {
        return ClassEntity(
            id = input.id,
            description = input.description.orEmpty(),
            publishedFor = input.publishedFor.orEmpty(),
            resourceUri = input.resourceUri
        )
    }
}
