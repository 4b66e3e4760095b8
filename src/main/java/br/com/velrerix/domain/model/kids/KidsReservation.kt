package br.com.velrerix.domain.model.kids

/**
 * A kid's reservation of a classroom.
 */
data class KidsReservation(
    val id: Int? = null,
    val resourceUri: String? = null,
    val child: Child? = null,
    val classroom: Classroom? = null,
)
