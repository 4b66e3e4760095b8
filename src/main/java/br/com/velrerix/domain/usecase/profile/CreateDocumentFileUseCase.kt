package br.com.velrerix.domain.usecase.profile

import app.data.remote.DocumentRemote
import document.DocumentUpload
import kotlinx.coroutines.flow.flow

/**
 * Sends a new document file of the member; the flow emits the server's result once.
 */
class CreateDocumentFileUseCase(private val repository: DocumentRemote) {
    /**
     * The upload runs only when the flow is collected, once for each collection.
     */
    operator fun invoke(documentType: String, fileName: String) = flow {
        emit(repository.uploadDocument(DocumentUpload(documentType, fileName)))
    }
}
