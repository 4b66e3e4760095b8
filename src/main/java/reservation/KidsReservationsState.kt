package reservation

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import br.com.velrerix.domain.model.kids.KidsReservation

/**
 * The reservations screen's state; a snapshot list, so removing cancelled items recomposes.
 */
data class KidsReservationsState(
    val reservations: SnapshotStateList<KidsReservation> = mutableStateListOf(),
)
