package br.com.velrerix.domain.model.kids

/**
 * One past stay of a kid in a classroom: its check-in and its check-out.
 */
data class ClassroomHistory(
    val id: Int? = null,
    val resourceUri: String? = null,
    val checkOut: KidCheckInDatetime? = null,
    val checkIn: KidCheckInDatetime? = null,
) : java.io.Serializable // kept in a back stack entry's saved state
