package br.com.velrerix.data.di

import app.data.remote.FilterQuerySource
import br.com.velrerix.data.network.service.DownloadService
import br.com.velrerix.data.repository.DownloadRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the downloads source the download use cases share, over the scope's DownloadService.
 */
internal object DownloadRepositoryDefinition : (Scope, ParametersHolder) -> FilterQuerySource {
    /**
     * A new DownloadRepositoryImpl is made on every call. Only DownloadService comes from the
     * scope, and params is not read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FilterQuerySource =
        DownloadRepositoryImpl(scope.get<DownloadService>())
}
