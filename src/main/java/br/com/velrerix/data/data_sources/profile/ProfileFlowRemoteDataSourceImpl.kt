package br.com.velrerix.data.data_sources.profile

import br.com.velrerix.data.network.model.profile.ProfileDocumentRequest
import br.com.velrerix.data.network.service.MemberDocumentService

/**
 * The profile flow and member document calls of the server; a failure throws.
 */
class ProfileFlowRemoteDataSourceImpl(private val service: MemberDocumentService) {

    suspend fun getProfileFlows() = service.getProfileFlows()

    suspend fun getDocuments(id: Int) = service.getDocuments(id)

    suspend fun uploadDocument(request: ProfileDocumentRequest) = service.uploadDocument(request)

    /**
     * This replaces the document with this id. uploadDocument adds a new one using the same
     * request type.
     */
    suspend fun replaceDocument(id: Int, request: ProfileDocumentRequest) = service.replaceDocument(id, request)
}
