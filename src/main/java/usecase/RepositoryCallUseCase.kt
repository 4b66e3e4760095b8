/*
 * Wraps the source's fetchLatest in a suspend call and adds no logic of its own.
 */
package usecase

import app.data.remote.LatestSource

class RepositoryCallUseCase(
    private val repository: LatestSource
) {
    suspend fun fetchData() = repository.fetchLatest()
}
