package br.com.velrerix.domain.model.kids

/**
 * The short form of a kid that reservations, check-outs and guardians carry.
 */
data class Child(
    val id: Int? = null,
    val fullName: String? = null,
    val nickname: String? = null,
    val age: Int? = null,
    val resourceUri: String? = null,
    val photo: String? = null,
) : java.io.Serializable // kept in a back stack entry's saved state
