/*
 * Builds a reservation request from a Reservation. Its classroom is sent as kidsClass and its
 * child as kid, with no conversion of either.
 */
package app.kids.mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.ReservationRequest
import br.com.velrerix.domain.model.kids.Reservation

class ReservationRequestMapper : Mapper<Reservation, ReservationRequest> {
    override fun map(input: Reservation): ReservationRequest {
        return ReservationRequest(
            kidsClass = input.classroom, kid = input.child
        )
    }
}
