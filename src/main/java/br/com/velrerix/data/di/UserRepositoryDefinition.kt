/*
 * Creates the user repository for Koin, exposed as UserRemote, from one remote data source over
 * the scope's UserService and no mappers. Koin throws during resolution if UserService is not
 * registered.
 */
package br.com.velrerix.data.di

import br.com.velrerix.data.data_sources.user.UserRemoteDataSourceImpl
import br.com.velrerix.data.network.service.UserService
import br.com.velrerix.data.repository.UserRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.UserRemote

internal object UserRepositoryDefinition : (Scope, ParametersHolder) -> UserRemote {
    override fun invoke(scope: Scope, params: ParametersHolder): UserRemote {
        return UserRepositoryImpl(
            userRemoteSource = UserRemoteDataSourceImpl(
                userService = scope.get<UserService>(),
            ),
        )
    }
}
