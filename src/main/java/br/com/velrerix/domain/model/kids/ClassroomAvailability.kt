package br.com.velrerix.domain.model.kids

import br.com.velrerix.domain.model.kids.Classroom
import br.com.velrerix.presentation.kids.screens.create_reservation.ui.ReservationWarnings

/**
 * A kid's classrooms for one day: those open to its age and those it is already booked in.
 * The classrooms still free for the kid are the available ones it is not booked in.
 */
data class ClassroomAvailability(
    val availableClassrooms: List<Classroom>,
    val bookedClassrooms: List<Classroom>,
) {
    /**
     * Recomputed on every read, as is warning, which reads it; matched by resourceUri only.
     * Example: available A, B, C and booked B give A, C.
     */
    val freeClassrooms: List<Classroom>
        get() = availableClassrooms.filter { available ->
            bookedClassrooms.none { it.resourceUri == available.resourceUri }
        }

    /**
     * NoAvailableClassrooms when no classroom is left for the kid; null otherwise.
     */
    val warning: ReservationWarnings?
        get() = if (freeClassrooms.isEmpty()) ReservationWarnings.NoAvailableClassrooms else null
}
