/*
 * Fetches feature flags remotely and maps them to FeatureFlags, as a RefreshSource's refresh.
 */
package br.com.velrerix.data.repository

import app.data.remote.RefreshSource
import br.com.velrerix.data.data_sources.featureflag.FeatureFlagRemoteDatasourceImpl
import br.com.velrerix.domain.model.featureflag.FeatureFlags
import featureflag.FeatureFlagMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FeatureFlagRepositoryImpl(
    private val remoteDatasource: FeatureFlagRemoteDatasourceImpl,
    private val mapper: FeatureFlagMapper,
) : RefreshSource {

    /**
     * Cold flow: each collection fetches again, and a failing fetch or map throws to the
     * collector.
     */
    override suspend fun refresh(): Flow<FeatureFlags> = flow {
        emit(mapper.map(remoteDatasource.getFeatureFlags()))
    }
}
