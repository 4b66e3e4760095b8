package br.com.velrerix.domain.model.church

/**
 * A church (tertiary group) the member can belong to; code is the church's own code.
 */
data class TertiaryGroup(
    val id: Long?,
    val name: String?,
    val code: String?,
    val resourceUri: String?
)
