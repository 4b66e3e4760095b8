package app.checkin.ui

import androidx.compose.runtime.j1_2
import androidx.compose.runtime.snapshots.p_2

/**
 * Default values give every instance its own fresh lists and containers.
 */
data class CheckInUI(
    val kidsWithReservation: List<Any> = listOf(),
    val selectedReservations: p_2<Any> = j1_2.g(),
    val kidsWithoutReservation: List<Any> = listOf(),
    val availableClassrooms: p_2<Any> = j1_2.g(),
    val selectedKidsForCheckIn: p_2<Any> = j1_2.g()
)
