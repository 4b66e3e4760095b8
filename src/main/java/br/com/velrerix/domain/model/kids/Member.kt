package br.com.velrerix.domain.model.kids

/**
 * The church member behind a guardian; user is the resource URI of the member's person.
 */
data class Member(
    val id: Int? = null,
    val resourceUri: String? = null,
    val user: String? = null,
) : java.io.Serializable // kform: kept in the kids graph's saved state (the kid to edit)
