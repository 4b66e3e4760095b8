/*
 * A Koin definition: each call builds a new ShareRepositoryImpl with its own data source and
 * ShareContentMapper.
 */
package br.com.velrerix.data.di

import app.data.remote.BatchSource
import app.mapper.share.ShareContentMapper
import br.com.velrerix.data.data_sources.share.ShareRemoteDataSourceImpl
import br.com.velrerix.data.network.service.VelreRixApi
import br.com.velrerix.data.repository.ShareRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the share source from a ShareRemoteDataSourceImpl over the scope's VelreRixApi; no
 * parameters are read.
 */
internal object ShareRepositoryDefinition : (Scope, ParametersHolder) -> BatchSource {
    /**
     * Only VelreRixApi comes from the scope. The mapper is created on each call, so no instance is
     * shared between repositories.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): BatchSource {
        return ShareRepositoryImpl(
            shareRemoteSource = ShareRemoteDataSourceImpl(
                api = scope.get<VelreRixApi>(),
            ),
            shareContentResponseToEntityMapper = ShareContentMapper(),
        )
    }
}
