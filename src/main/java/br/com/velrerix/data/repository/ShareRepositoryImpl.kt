package br.com.velrerix.data.repository

import app.data.remote.BatchSource
import app.mapper.Mapper
import br.com.velrerix.common.model.Result
import br.com.velrerix.data.data_sources.share.ShareRemoteDataSourceImpl
import br.com.velrerix.data.network.model.share.ShareContentRequest
import br.com.velrerix.data.network.model.share.ShareContentResponse
import br.com.velrerix.data.network.util.safeApiCall
import br.com.velrerix.domain.model.share.BatchSave
import br.com.velrerix.domain.model.share.ShareContent
import br.com.velrerix.domain.model.share.ShareSection

/**
 * Saves a share on the server and answers its link as a Result (safeApiCall): Result.Success with
 * the ShareContent, or Result.Error with the server's message. A share without a section is an
 * app share; the content's title names it when the server gives no name.
 */
class ShareRepositoryImpl(
    private val shareRemoteSource: ShareRemoteDataSourceImpl,
    private val shareContentResponseToEntityMapper: Mapper<ShareContentResponse, ShareContent>,
) : BatchSource {

    override suspend fun saveBatch(payload: BatchSave): Any? = safeApiCall {
        // A null section is sent as ShareSection.APP.value, so the server never gets a null
        // section.
        val request = ShareContentRequest(
            section = payload.section ?: ShareSection.APP.value,
            contentId = payload.contentId,
            pageUrl = payload.pageUrl,
        )
        val content = shareContentResponseToEntityMapper.map(shareRemoteSource.share(request))
        // Only a null contentName is replaced by payload.contentTitle. An empty name from the
        // server is kept.
        Result.Success(if (content.contentName == null) content.copy(contentName = payload.contentTitle) else content)
    }
}
