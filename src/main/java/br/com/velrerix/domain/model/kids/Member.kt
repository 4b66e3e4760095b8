package br.com.velrerix.domain.model.kids

/**
 * The church member behind a guardian; user is the resource URI of the member's person.
 */
data class Member(
    val id: Int? = null,
    val resourceUri: String? = null,
    val user: String? = null,
) : java.io.Serializable // kept in a back stack entry's saved state
