/*
 * Clears the repository's cache through clearCache and returns nothing.
 */
package usecase

import app.data.remote.ClockSource

class ResetFeelingsUseCase(
    private val repository: ClockSource,
) {
    fun reset() {
        repository.clearCache()
    }
}
