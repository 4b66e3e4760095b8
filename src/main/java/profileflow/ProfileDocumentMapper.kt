/*
 * Copies every field of the server's document response into the profile Document one to one,
 * adding no defaults.
 */
package profileflow

import app.mapper.Mapper
import br.com.velrerix.data.network.model.profile.ProfileDocumentResponse
import profile.Document

/** A member's document as the server stored it. */
class ProfileDocumentMapper : Mapper<ProfileDocumentResponse, Document> {
    /**
     * Nothing is parsed or trimmed, so the dates stay the server's texts and nulls stay null.
     */
    override fun map(input: ProfileDocumentResponse) = Document(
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
