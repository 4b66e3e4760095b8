package br.com.velrerix.data.repository

import app.data.remote.ClockSource
import app.mapper.Mapper
import br.com.velrerix.data.data_sources.feeling.FeelingLocalSource
import br.com.velrerix.data.data_sources.feeling.FeelingRemoteDataSourceImpl
import br.com.velrerix.data.network.model.feeling.FeelingRequest
import br.com.velrerix.data.network.model.feeling.FeelingResponse
import br.com.velrerix.data.network.model.feeling.LatestFeelingResponse
import feeling.entity.Feeling
import feeling.entity.LatestFeeling
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.time.LocalDateTime

/**
 * The member's feelings: sent to the server (a new one by createFeeling, the same one completed
 * by updateFeeling), each flow emitting the saved feeling once; the latest one with whether a new
 * one may be told now (observeLatestFeeling). The device keeps the count and the time of the last one.
 */
class FeelingRepositoryImpl(
    private val dataSource: FeelingRemoteDataSourceImpl,
    private val localSource: FeelingLocalSource,
    private val feelingMapper: Mapper<FeelingResponse, Feeling>,
    private val feelingRequestMapper: Mapper<Feeling, FeelingRequest>,
    private val latestFeelingMapper: Mapper<LatestFeelingResponse, LatestFeeling>,
) : ClockSource {

    /**
     * The device's record is updated only after the server has saved the feeling, so a failing
     * call leaves the local count unchanged. flowOn runs both the network and the local work on
     * IO.
     */
    override fun createFeeling(feeling: Feeling): Flow<Feeling> = flow {
        val saved = dataSource.create(feelingRequestMapper.map(feeling))
        localSource.recordNew()
        emit(feelingMapper.map(saved))
    }.flowOn(Dispatchers.IO)

    /** Updates the feeling with the id [feeling] holds (0 when it holds none). */
    override fun updateFeeling(feeling: Feeling): Flow<Feeling> = flow {
        // A feeling with no id is sent with id 0.
        val saved = dataSource.update(feeling.id ?: 0, feelingRequestMapper.map(feeling))
        // Recorded only after the server accepted the update.
        localSource.recordUpdate()
        emit(feelingMapper.map(saved))
    }.flowOn(Dispatchers.IO)

    /**
     * Reads from the server each time it is collected, with no local cache.
     */
    override fun observeLatestFeeling(): Flow<LatestFeeling> = flow {
        emit(latestFeelingMapper.map(dataSource.latest()))
    }.flowOn(Dispatchers.IO)

    /**
     * Local only; no server call.
     */
    override fun count(): Int = localSource.count()

    /**
     * Local only; null when no time is stored.
     */
    override fun readLastUpdate(): LocalDateTime? = localSource.lastUpdate()

    /**
     * Clears only the device's record; nothing on the server changes.
     */
    override fun clearCache() {
        localSource.clear()
    }
}
