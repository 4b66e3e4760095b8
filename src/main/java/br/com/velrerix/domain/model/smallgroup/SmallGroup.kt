package br.com.velrerix.domain.model.smallgroup

/**
 * A small group; only the name is known when it comes from a list of names.
 */
data class SmallGroup(
    val id: Long?,
    val name: String?,
    val description: String?,
    val resourceUri: String?
)
