package profileflow

import app.mapper.Mapper
import br.com.velrerix.data.network.model.profile.ProfileDocumentRequest
import document.DocumentUpload

/** A document to send: its type and its file, read from the path the upload names. */
class ProfileDocumentRequestMapper(
    private val documentFileMapper: ProfileDocumentFileMapper
) : Mapper<DocumentUpload, ProfileDocumentRequest> {
    /**
     * fileName is used as a file path; if it names no readable file, only the name is sent.
     */
    override fun map(input: DocumentUpload) = ProfileDocumentRequest(
        document_type = input.documentType,
        file = documentFileMapper.map(input.fileName)
    )
}
