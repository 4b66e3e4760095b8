package br.com.velrerix.domain.model.church

import java.io.Serializable

/**
 * A church (tertiary group) the member can belong to; code is the church's own code.
 */
data class TertiaryGroup(
    val id: Long?,
    val name: String?,
    val code: String?,
    val resourceUri: String?
) : Serializable
