/*
 * Maps the remote journey trail step by step and emits it on the IO dispatcher.
 */
package br.com.velrerix.data.repository

import app.data.remote.AllItemsSource
import app.mapper.ListMapper
import br.com.velrerix.data.data_sources.journey.JourneyRemoteDataSourceImpl
import br.com.velrerix.data.network.model.journey.JourneyTrailResponse
import journey.JourneyTrail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The member's journey trail: observeJourneyTrail emits its steps once, in the church's order.
 */
class JourneyRepositoryImpl(
    private val remote: JourneyRemoteDataSourceImpl,
    private val allListMapper: ListMapper<JourneyTrailResponse, JourneyTrail>,
) : AllItemsSource {

    override fun observeJourneyTrail(): Flow<List<JourneyTrail>> = flow {
        // A null object list becomes empty, so a missing list emits an empty one.
        val steps = allListMapper.toObjectList(remote.getJourneyTrail()).objectList.orEmpty()
        // sortedBy is stable: steps sharing a position, for example two at 2, keep the server's
        // order.
        emit(steps.sortedBy { it.position })
    }.flowOn(Dispatchers.IO)
}
