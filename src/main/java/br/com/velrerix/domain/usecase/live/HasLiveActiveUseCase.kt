package br.com.velrerix.domain.usecase.live

import app.data.remote.HomeConfigSource
import br.com.velrerix.common.model.Result

/**
 * Suspends for a single Result; it sets no dispatcher itself, so the caller's context applies.
 */
class HasLiveActiveUseCase(
    private val repository: HomeConfigSource
) {
    /**
     * Whether a live transmission is on now, as the live repository's result.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Result<Boolean> =
        repository.hasLiveActive() as Result<Boolean>
}
