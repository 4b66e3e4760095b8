package br.com.velrerix.domain.usecase.kids

import app.data.remote.KidsRemote
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.kids.KidsReservation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Loads one page of the kids' reservations; a date (yyyy-MM-dd) keeps only that day's, an empty
 * one keeps all.
 */
class GetKidsReservationListUseCase(private val repository: KidsRemote) {
    /**
     * The date is forwarded unchecked, so the repository decides between one day and all; limit
     * and offset pass through unchanged, on IO.
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(limit: Int, offset: Int, date: String): Flow<PagedList<KidsReservation>> =
        (repository.getReservations(limit, offset, date) as Flow<PagedList<KidsReservation>>).flowOn(Dispatchers.IO)
}
