package br.com.velrerix.data.di

import app.data.remote.DataSyncSource
import br.com.velrerix.data.network.service.GeneralService
import br.com.velrerix.data.repository.AcceptJesusRepositoryImpl
import functions.CoroutineFunction2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AcceptJesusRepositoryFactory
 *
 * Factory class responsible for creating and providing an instance of
 * [AcceptJesusRepositoryImpl]. It uses Koin's dependency injection system
 * to instantiate the repository with its required dependencies.
 */
internal object AcceptJesusRepositoryFactory : CoroutineFunction2<Scope, ParametersHolder, DataSyncSource> {
    /**
     * The only dependency is the shared general service, resolved from the scope. No mapper is
     * supplied, and the parameter holder is ignored. A new repository instance is returned on each
     * call.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DataSyncSource = AcceptJesusRepositoryImpl(scope.get<GeneralService>())
}
