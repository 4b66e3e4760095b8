package br.com.velrerix.domain.model.preach

/**
 * A category a preaching or a series belongs to.
 */
data class PreachCategory(
    val id: Int?,
    val title: String
)
