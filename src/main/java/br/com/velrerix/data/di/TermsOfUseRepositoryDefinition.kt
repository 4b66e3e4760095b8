/*
 * Creates the terms of use repository for Koin from a data source over TermsOfUseService, exposed
 * as FlowFilterSource.
 */
package br.com.velrerix.data.di

import br.com.velrerix.data.data_sources.termsofuse.TermsOfUseDataSourceImpl
import br.com.velrerix.data.network.service.TermsOfUseService
import br.com.velrerix.data.repository.TermsOfUseRepositoryImpl
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.FlowFilterSource

internal object TermsOfUseRepositoryDefinition : (Scope, ParametersHolder) -> FlowFilterSource {
    override fun invoke(scope: Scope, params: ParametersHolder): FlowFilterSource {
        // As in the small group definition, Dispatchers.IO is passed directly as the scope
        // argument, so the container cannot substitute it.
        return TermsOfUseRepositoryImpl(
            termsOfUseDataSource = TermsOfUseDataSourceImpl(
                termsOfUseService = scope.get<TermsOfUseService>(),
            ),
            scope = Dispatchers.IO,
        )
    }
}
