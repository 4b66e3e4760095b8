package br.com.velrerix.data.repository

import app.data.remote.HomeConfigSource
import app.mapper.Mapper
import app.mapper.PagedListMapper
import br.com.velrerix.common.model.Result
import br.com.velrerix.data.data_sources.live.LiveRemoteDataSourceImpl
import br.com.velrerix.data.network.model.live.LiveChannelResponse
import br.com.velrerix.data.network.model.live.LiveResponse
import br.com.velrerix.data.network.util.safeApiCall
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.DurationUtils
import e6.LiveHome
import live.entity.LiveSchedule
import live.entity.LiveTransmission

/**
 * The church's live transmissions on the server (HomeConfigSource as the live use cases name it):
 * fetchHomeConfig tells whether a channel transmits now, getLiveHome answers the channels with
 * the first page of transmissions, saveHome the page of transmissions after the given one. Every
 * call answers a Result (safeApiCall).
 */
class LiveRepositoryImpl(
    private val liveRemoteDataSource: LiveRemoteDataSourceImpl,
    private val channelMapper: Mapper<LiveChannelResponse, LiveTransmission>,
    private val livesPagedMapper: PagedListMapper<LiveResponse, LiveSchedule>,
) : HomeConfigSource {

    override suspend fun fetchHomeConfig(): Any? = safeApiCall {
        Result.Success(liveRemoteDataSource.getLiveHome().channels.orEmpty().any { it.isEnabled == true })
    }

    override suspend fun getLiveHome(): Any? = safeApiCall {
        val home = liveRemoteDataSource.getLiveHome()
        Result.Success(
            LiveHome(
                channels = home.channels.orEmpty().map { channelMapper.map(it) },
                transmissions = livesPagedMapper.toPagedList(home.transmissions)
            )
        )
    }

    /** The page after [duration]; the first page (of [PAGE_SIZE]) for null. */
    override suspend fun saveHome(duration: Duration?): Any? = safeApiCall {
        val limit = duration?.limit?.takeIf { it > 0 } ?: PAGE_SIZE
        val offset = duration?.let { DurationUtils.limit(it) } ?: 0L
        Result.Success(livesPagedMapper.toPagedList(liveRemoteDataSource.getLives(limit, offset)))
    }

    private companion object {
        const val PAGE_SIZE = 10L
    }
}
