/*
 * Builds a MemberSource by pairing a remote data source over the scoped GeneralService with
 * mappers created fresh on each call, then handing all three to LiveReactionRepositoryImpl.
 */
package br.com.velrerix.data.di

import app.data.remote.MemberSource
import br.com.velrerix.data.data_sources.live.LiveReactionRemoteDataSourceImpl
import br.com.velrerix.data.network.service.GeneralService
import br.com.velrerix.data.repository.LiveReactionRepositoryImpl
import functions.CoroutineFunction2
import live.LiveMapper
import live.LiveReactionItemMapper
import live.LiveReactionRequestMapper
import live.LiveReactionResponseMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import mappers.NullableMapper
import mappers.ValueMapper

internal object LiveReactionRepositoryFactory : CoroutineFunction2<Scope, ParametersHolder, MemberSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): MemberSource {
        // Only the request mapper gets NullableMapper wrapping at top level.
        val requestMapper = NullableMapper(LiveReactionRequestMapper())

        val reactionResponseMapper = LiveReactionResponseMapper(
            NullableMapper(LiveReactionItemMapper()),
            ValueMapper(LiveMapper()),
        )

        // The only dependency resolved from the Koin scope; if no GeneralService is defined,
        // Koin's get throws and no repository is built.
        val liveReactionRemoteDataSource =
            LiveReactionRemoteDataSourceImpl(
                scope.get<GeneralService>(),
            )

        // Arguments are positional, so this order must match the constructor's.
        return LiveReactionRepositoryImpl(
            liveReactionRemoteDataSource,
            reactionResponseMapper,
            requestMapper,
        )
    }
}
