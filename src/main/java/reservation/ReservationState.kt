package reservation

import br.com.velrerix.domain.model.kids.Classroom
import br.com.velrerix.domain.model.kids.Kid

// the booking's state, as CreateKidsReservationViewModel (its only user) keeps it: the kids loaded for [date], each kid's classrooms (by kid id), the classroom chosen for
// each kid and whether each kid is ticked. The maps are shared by the copies the view model makes.
data class ReservationState(
    val kids: List<Kid> = emptyList(),
    val date: String? = null,
    val kidsAvailability: MutableMap<Int, KidClassrooms> = mutableMapOf(),
    val kidClassrooms: MutableMap<Int?, Classroom> = mutableMapOf(),
    val kidsSelected: MutableMap<Int?, Boolean> = mutableMapOf(),
)
