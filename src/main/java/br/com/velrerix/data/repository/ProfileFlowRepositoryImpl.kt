package br.com.velrerix.data.repository

import app.data.remote.DocumentRemote
import app.mapper.PagedListMapper
import br.com.velrerix.common.model.Result
import br.com.velrerix.data.data_sources.profile.ProfileFlowRemoteDataSourceImpl
import br.com.velrerix.data.network.model.profile.ProfileFlowResponse
import br.com.velrerix.data.network.model.profile.ProfileDocumentResponse
import br.com.velrerix.data.network.util.safeApiCall
import br.com.velrerix.domain.model.profile.ProfileFlow
import document.DocumentUpload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import mapper.CollectionMapper
import profile.Document
import profileflow.ProfileDocumentMapper
import profileflow.ProfileDocumentRequestMapper

/**
 * The member's profile flows and documents. The flows come as a map keyed by the flow's type and
 * are emitted as a list in the server's order (a failure ends the flow with its exception); the
 * document calls answer a Result with the document as stored.
 */
class ProfileFlowRepositoryImpl(
    private val dataSource: ProfileFlowRemoteDataSourceImpl,
    private val flowMapper: CollectionMapper<String, ProfileFlowResponse, ProfileFlow>,
    private val requestMapper: ProfileDocumentRequestMapper,
    private val response: ProfileDocumentMapper,
    private val pagedListMapper: PagedListMapper<ProfileDocumentResponse, Document>,
) : DocumentRemote {

    override suspend fun getMemberDocuments(fileId: Int): Any? = safeApiCall {
        Result.Success(pagedListMapper.map(dataSource.getDocuments(fileId)))
    }

    override fun observeDocuments(): Flow<List<ProfileFlow>> = flow {
        emit(flowMapper.map(dataSource.getProfileFlows()).values.toList())
    }.flowOn(Dispatchers.IO)

    override suspend fun replaceDocument(id: Int, newFile: DocumentUpload): Any? = safeApiCall {
        Result.Success(response.map(dataSource.replaceDocument(id, requestMapper.map(newFile))))
    }

    override suspend fun uploadDocument(file: DocumentUpload): Any? = safeApiCall {
        Result.Success(response.map(dataSource.uploadDocument(requestMapper.map(file))))
    }
}
