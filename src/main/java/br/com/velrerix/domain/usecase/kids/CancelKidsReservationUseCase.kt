/*
 * Passes the reservation ids to the kids source unchanged. flowOn(Dispatchers.IO) runs the
 * cancellation upstream on the IO dispatcher, so a collector on the main thread does not block.
 */
package br.com.velrerix.domain.usecase.kids

import app.data.remote.KidsRemote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Cancels the reservations with the given ids.
 */
class CancelKidsReservationUseCase(private val repository: KidsRemote) {
    @Suppress("UNCHECKED_CAST")
    fun execute(reservationIds: List<Int>): Flow<Unit> =
        (repository.cancelReservations(reservationIds) as Flow<Unit>).flowOn(Dispatchers.IO)
}
