package br.com.velrerix.domain.model.kids

/**
 * A kid that can be checked out of a classroom.
 */
data class KidCheckout(
    val id: Int? = null,
    val classroom: Classroom? = null,
    val resourceUri: String? = null,
    val child: Child? = null,
)
