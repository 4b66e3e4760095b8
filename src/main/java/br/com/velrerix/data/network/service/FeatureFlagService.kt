package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.featureflag.FeatureFlagResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * The features the member's church has switched on or off.
 */
interface FeatureFlagService {

    /**
     * A plain list, not paged. The Response wrapper keeps a non-2xx answer from throwing.
     */
    @GET("/api/v1/feature_flag/")
    suspend fun getFeatureFlags(): Response<List<FeatureFlagResponse>>
}
