package br.com.velrerix.domain.usecase.profile

import app.data.remote.DocumentRemote
import document.DocumentUpload
import kotlinx.coroutines.flow.flow

/**
 * Replaces the member's document with this id by a new file; the flow emits the server's result
 * once.
 */
class UpdateDocumentFileUseCase(private val repository: DocumentRemote) {
    /**
     * Nothing is sent until collection; each collection sends the replacement again.
     */
    operator fun invoke(id: Int, documentType: String, fileName: String) = flow {
        emit(repository.replaceDocument(id, DocumentUpload(documentType, fileName)))
    }
}
