package br.com.velrerix.domain.model.kids

/**
 * One past stay of a kid in a classroom: its check-in and its check-out.
 */
data class ClassroomHistory(
    val id: Int? = null,
    val resourceUri: String? = null,
    val checkOut: KidCheckInDatetime? = null,
    val checkIn: KidCheckInDatetime? = null,
) : java.io.Serializable // kform: kept in the kids graph's saved state (the kid to edit)
