package br.com.velrerix.domain.model.kids

/**
 * A kid's pending or active check-in.
 */
data class KidCheckIn(
    val id: Int? = null,
    val classroom: Classroom? = null,
    val resourceUri: String? = null,
    val status: String? = null,
    val reservationId: Int? = null,
) : java.io.Serializable // kept in a back stack entry's saved state
