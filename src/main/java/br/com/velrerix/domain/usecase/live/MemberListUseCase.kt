package br.com.velrerix.domain.usecase.live

import app.data.remote.HomeConfigSource
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList
import live.entity.LiveSchedule

/**
 * The page of scheduled transmissions after [pagination] (the first page when it is null).
 */
class MemberListUseCase(
    private val repository: HomeConfigSource
) {
    /**
     * Pass the previous page's Duration; DurationUtils.hasNext tells whether another page exists
     * before calling again.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(pagination: Duration?): Result<PagedList<LiveSchedule>> =
        repository.getSchedules(pagination) as Result<PagedList<LiveSchedule>>
}
