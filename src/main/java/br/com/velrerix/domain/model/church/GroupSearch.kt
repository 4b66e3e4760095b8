package br.com.velrerix.domain.model.church

/**
 * A search for churches: the text typed, the sub group they belong to and where the page starts.
 */
data class GroupSearch(
    val query: String,
    val subGroupId: Int,
    val offset: Long
)
