package br.com.velrerix.data.network.model.group

/**
 * The query of a church search: the sub group, the text (null for all) and the page window.
 */
data class GroupSearchRequest(
    val subGroup: Int,
    val search: String?,
    val offset: Long,
    val limit: Int
)
