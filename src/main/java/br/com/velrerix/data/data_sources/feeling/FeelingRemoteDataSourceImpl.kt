/*
 * Creates feelings, updates them and reads the latest one through FeelingService, unwrapping each
 * reply with bodyOrThrow.
 */
package br.com.velrerix.data.data_sources.feeling

import br.com.velrerix.data.network.model.feeling.FeelingRequest
import br.com.velrerix.data.network.model.feeling.FeelingResponse
import br.com.velrerix.data.network.model.feeling.LatestFeelingResponse
import br.com.velrerix.data.network.service.FeelingService
import retrofit2.HttpException
import retrofit2.Response

/**
 * The feeling calls of the server. Only 2xx replies return the body; any other status throws
 * HttpException.
 */
class FeelingRemoteDataSourceImpl(private val service: FeelingService) {

    suspend fun create(request: FeelingRequest): FeelingResponse = service.create(request).bodyOrThrow()

    /**
     * id picks the feeling to change. The request type is the same one create sends.
     */
    suspend fun update(id: Int, request: FeelingRequest): FeelingResponse = service.update(id, request).bodyOrThrow()

    suspend fun latest(): LatestFeelingResponse = service.latest().bodyOrThrow()

    /**
     * The !! throws NullPointerException when a 2xx reply has no body, so callers can see that as
     * well as HttpException.
     */
    private fun <T> Response<T>.bodyOrThrow(): T = if (isSuccessful) body()!! else throw HttpException(this)
}
