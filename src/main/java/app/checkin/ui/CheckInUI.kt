package app.checkin.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Default values give every instance its own fresh lists and containers.
 */
data class CheckInUI(
    val kidsWithReservation: List<Any> = listOf(),
    val selectedReservations: SnapshotStateList<Any> = mutableStateListOf(),
    val kidsWithoutReservation: List<Any> = listOf(),
    val availableClassrooms: SnapshotStateList<Any> = mutableStateListOf(),
    val selectedKidsForCheckIn: SnapshotStateList<Any> = mutableStateListOf()
)
