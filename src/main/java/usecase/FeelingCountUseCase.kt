/*
 * Passes on the repository's count call result unchanged.
 */
package usecase

import app.data.remote.ClockSource

class FeelingCountUseCase(
    private val repository: ClockSource,
) {
    fun getFeelingCount(): Int {
        return repository.count()
    }
}
