package br.com.velrerix.domain.model.smallgroup

/**
 * A small group (cell, ministry) of the church; content lists only carry its name.
 */
data class SmallGroup(
    val id: Int?,
    val name: String?,
    val description: String?,
    val resourceUri: String?
)
