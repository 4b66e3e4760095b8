/*
 * Creates the institutional page repository for Koin by passing the scope's GeneralService
 * straight to it, with no data source or mapper in between, exposed as LatestSource.
 */
package br.com.velrerix.data.di

import br.com.velrerix.data.network.service.GeneralService
import br.com.velrerix.data.repository.InstitutionalPageRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.LatestSource

internal object InstitutionalPageRepositoryDefinition : (Scope, ParametersHolder) -> LatestSource {
    override fun invoke(scope: Scope, params: ParametersHolder): LatestSource {
        return InstitutionalPageRepositoryImpl(
            generalService = scope.get<GeneralService>(),
        )
    }
}
