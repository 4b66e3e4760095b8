/*
 * Returns the source's journey trail flow as a flow of trail lists. The cast only checks that a
 * Flow came back, since the element type is erased.
 */
package br.com.velrerix.domain.usecase.journey

import app.data.remote.AllItemsSource
import journey.JourneyTrail
import kotlinx.coroutines.flow.Flow

/**
 * The member's journey trail, step by step.
 */
class GetJourneyTrailListUseCase(private val repository: AllItemsSource) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): Flow<List<JourneyTrail>> = repository.observeJourneyTrail() as Flow<List<JourneyTrail>>
}
