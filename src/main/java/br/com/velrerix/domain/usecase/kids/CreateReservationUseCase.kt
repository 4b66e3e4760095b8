/*
 * Passes the reservation list to the kids source unchanged and returns the reservations it emits,
 * with the request on Dispatchers.IO.
 */
package br.com.velrerix.domain.usecase.kids

import app.data.remote.KidsRemote
import br.com.velrerix.domain.model.kids.KidsReservation
import br.com.velrerix.domain.model.kids.Reservation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Books each kid into its classroom; the flow gives the reservations made.
 */
class CreateReservationUseCase(private val repository: KidsRemote) {
    /**
     * The unchecked cast only checks that a Flow came back, because the list element type is
     * erased. A wrong item type fails only where a reservation is read.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(reservations: List<Reservation>): Flow<List<KidsReservation>> =
        (repository.createReservations(reservations) as Flow<List<KidsReservation>>).flowOn(Dispatchers.IO)
}
