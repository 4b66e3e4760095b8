package br.com.velrerix.data.repository

import app.data.remote.HomeConfigSource
import app.mapper.PagedListMapper
import br.com.velrerix.common.model.Result
import br.com.velrerix.data.data_sources.live.LiveRemoteDataSourceImpl
import br.com.velrerix.data.network.model.live.LiveResponse
import br.com.velrerix.data.network.service.GeneralService
import br.com.velrerix.data.network.util.safeApiCall
import br.com.velrerix.domain.model.base.Duration
import live.LiveRequestMapper
import live.LiveResponseMapper
import live.entity.LiveSchedule

/**
 * The church's live transmissions on the server (HomeConfigSource as the live use cases name it):
 * hasLiveActive tells whether a channel transmits now, getLiveHome answers the channels with
 * the first page of transmissions, getSchedules the page of transmissions after the given one. Every
 * call answers a Result (safeApiCall).
 */
class LiveRepositoryImpl(
    // Handed over by LiveRepositoryFactory beside the live service's data source; no live call
    // goes through it.
    private val generalService: GeneralService,
    private val liveRemoteDataSource: LiveRemoteDataSourceImpl,
    private val liveResponseMapper: LiveResponseMapper,
    private val livesPagedMapper: PagedListMapper<LiveResponse, LiveSchedule>,
    private val liveRequestMapper: LiveRequestMapper,
) : HomeConfigSource {

    /**
     * True only if some channel has isEnabled exactly true. A null flag counts as off, and no
     * channels gives false.
     */
    override suspend fun hasLiveActive(): Any? = safeApiCall {
        Result.Success(liveRemoteDataSource.getLiveHome().channels.orEmpty().any { it.isEnabled == true })
    }

    /**
     * The same home call as hasLiveActive, mapped in full.
     */
    override suspend fun getLiveHome(): Any? = safeApiCall {
        Result.Success(liveResponseMapper.map(liveRemoteDataSource.getLiveHome()))
    }

    /** The page after [pagination]; the first page for null (LiveRequestMapper). */
    override suspend fun getSchedules(pagination: Duration?): Any? = safeApiCall {
        // LiveRequestMapper turns the page given into a limit and offset; null gives the first
        // page.
        val page = liveRequestMapper.map(pagination)
        Result.Success(livesPagedMapper.toPagedList(liveRemoteDataSource.getLives(page.limit, page.offset)))
    }
}
