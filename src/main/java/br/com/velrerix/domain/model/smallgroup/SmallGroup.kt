package br.com.velrerix.domain.model.smallgroup

/**
<<<<<<< HEAD
 * A small group (cell, ministry) of the church; content lists only carry its name.
 */
data class SmallGroup(
    val id: Int?,
=======
 * A small group; only the name is known when it comes from a list of names.
 */
data class SmallGroup(
    val id: Long?,
>>>>>>> main
    val name: String?,
    val description: String?,
    val resourceUri: String?
)
