/*
 * Fetches the feature flag list from FeatureFlagService.
 */
package br.com.velrerix.data.data_sources.featureflag

import br.com.velrerix.data.network.model.featureflag.FeatureFlagResponse
import br.com.velrerix.data.network.service.FeatureFlagService
import retrofit2.HttpException

class FeatureFlagRemoteDatasourceImpl(private val service: FeatureFlagService) {

    suspend fun getFeatureFlags(): List<FeatureFlagResponse> = service.getFeatureFlags().run {
        // A 2xx reply with no body gives an empty list. Any other status throws HttpException.
        if (isSuccessful) body().orEmpty() else throw HttpException(this)
    }
}
