package br.com.velrerix.domain.model.kids

/**
 * One classroom session a kid can be booked or checked into.
 */
data class Classroom(
    val id: Int = 0,
    val title: String = "",
    val frequency: String = "",
    val weekday: String = "",
    val kidsClass: ClassEntity? = null,
    val participantsLimit: Int = 0,
    val resourceUri: String = "",
    val startDate: String = "",
    val endDate: String = "",
    val minAge: Int = 0,
    val maxAge: Int = 0,
    val status: String = "",
) : java.io.Serializable // kept in a back stack entry's saved state
