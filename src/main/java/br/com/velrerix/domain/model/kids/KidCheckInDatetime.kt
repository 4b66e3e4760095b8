package br.com.velrerix.domain.model.kids

/**
 * A check-in or check-out record with the time it was validated, as the server sends it.
 */
data class KidCheckInDatetime(
    val id: Int? = null,
    val classroom: Classroom? = null,
    val resourceUri: String? = null,
    val validatedDatetime: String? = null,
    val status: String? = null,
) : java.io.Serializable // kept in a back stack entry's saved state
