/*
 * Suspends and returns whatever observeLatestFeeling yields, untyped and unprocessed.
 */
package usecase

import app.data.remote.ClockSource

class GetLastFeelingUseCase(
    private val repository: ClockSource,
) {
    suspend fun getLastFeeling(): Any? {
        return repository.observeLatestFeeling()
    }
}
