package br.com.velrerix.data.data_sources.share

import br.com.velrerix.data.network.model.share.ShareContentRequest
import br.com.velrerix.data.network.model.share.ShareContentResponse
import br.com.velrerix.data.network.service.VelreRixApi
import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * The share call of the server (VelreRixApi's postShare, awaited). Only 2xx replies return the
 * body; any other status throws HttpException.
 */
class ShareRemoteDataSourceImpl(private val api: VelreRixApi) {

    suspend fun share(request: ShareContentRequest): ShareContentResponse {
        // postShare gives a Call. awaitResponse suspends until it finishes and cancels the call if
        // the coroutine is cancelled.
        val response = api.postShare(request).awaitResponse()
        // A 2xx with no body throws NullPointerException at !!.
        return if (response.isSuccessful) response.body()!! else throw HttpException(response)
    }
}
