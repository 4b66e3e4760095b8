/*
 * Fetches the live home and a page of lives from LiveService.
 */
package br.com.velrerix.data.data_sources.live

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.live.LiveHomeResponse
import br.com.velrerix.data.network.model.live.LiveResponse
import br.com.velrerix.data.network.service.LiveService
import retrofit2.HttpException
import retrofit2.Response

/**
 * The live calls of the server. Only 2xx replies return the body; any other status throws
 * HttpException.
 */
class LiveRemoteDataSourceImpl(private val liveService: LiveService) {

    suspend fun getLiveHome(): LiveHomeResponse = liveService.getLiveHome().bodyOrThrow()

    suspend fun getLives(limit: Long, offset: Long): PagedListResponse<LiveResponse> =
        liveService.getLives(limit, offset).bodyOrThrow()

    /**
     * This helper is stricter than the ones in the other sources: a 2xx reply with a null body
     * also throws HttpException, so callers catch one exception type for both cases.
     */
    private fun <T> Response<T>.bodyOrThrow(): T {
        val body = body()
        if (!isSuccessful || body == null) throw HttpException(this)
        return body
    }
}
