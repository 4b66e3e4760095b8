/*
 * Turns a DocumentResponse into a domain Document by copying eight fields under the same
 * snake_case names, so the domain type keeps the response's naming.
 */
package member.profile.mapping

import br.com.velrerix.data.network.model.member_profile.DocumentResponse
import app.mapper.Mapper
import profile.Document

class DocumentResponseMapper : Mapper<DocumentResponse, Document> {
    fun toDocument(input: DocumentResponse): Document {
        return Document(
            created_at = input.created_at,
            document_type = input.document_type,
            file = input.file,
            id = input.id,
            member = input.member,
            name = input.name,
            resource_uri = input.resource_uri,
            updated_at = input.updated_at
        )
    }

    override fun map(input: DocumentResponse): Document {
        return toDocument(input = input)
    }
}
