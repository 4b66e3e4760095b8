package br.com.velrerix.domain.usecase.live

import app.data.remote.HomeConfigSource
import br.com.velrerix.common.model.Result
import live.entity.LiveHome

/**
 * The live home (channels and the first page of transmissions) from the live repository.
 */
class MemberUseCase(
    private val repository: HomeConfigSource
) {
    /**
     * Suspends and returns one Result; unlike the kids use cases, no dispatcher is set here.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Result<LiveHome> =
        repository.getLiveHome() as Result<LiveHome>
}
