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
) : java.io.Serializable // kform: kept in the kids graph's saved state (the kid to edit)
