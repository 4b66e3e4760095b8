/*
 * Holds check-in screen state: kids with and without reservations, selected reservations,
 * classroom availability keyed by an Int, and the classroom chosen for each kid.
 */
package app.checkin.ui

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import br.com.velrerix.domain.model.kids.Classroom
import br.com.velrerix.domain.model.kids.ClassroomAvailability
import br.com.velrerix.domain.model.kids.Kid
import br.com.velrerix.domain.model.kids.KidsReservation

/**
 * A data-class copy() reuses these same map instances, so mutating one map is seen through every
 * copy.
 */
data class CheckInUI(
    val kidsWithReservation: List<KidsReservation> = listOf(),
    val selectedReservations: SnapshotStateMap<String?, Boolean> = mutableStateMapOf(),
    val kidsWithoutReservation: List<Kid> = listOf(),
    val availableClassrooms: SnapshotStateMap<Int, ClassroomAvailability> = mutableStateMapOf(),
    val selectedKidsForCheckIn: SnapshotStateMap<String?, Classroom?> = mutableStateMapOf()
)
