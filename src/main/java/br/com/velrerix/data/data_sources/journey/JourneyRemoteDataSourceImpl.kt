package br.com.velrerix.data.data_sources.journey

import br.com.velrerix.data.network.model.base.BaseLightListResponse
import br.com.velrerix.data.network.model.journey.JourneyTrailResponse
import br.com.velrerix.data.network.service.JourneyService
import retrofit2.HttpException

/**
 * The journey calls of the server. Only 2xx replies return the body; any other status throws
 * HttpException.
 */
class JourneyRemoteDataSourceImpl(private val api: JourneyService) {

    suspend fun getJourneyTrail(): BaseLightListResponse<JourneyTrailResponse> {
        val response = api.getJourneyTrail()
        // A 2xx with no body fails at !! with NullPointerException rather than HttpException.
        return if (response.isSuccessful) response.body()!! else throw HttpException(response)
    }
}
