package br.com.velrerix.domain.model.church

/**
 * A church found by a search; a church whose app is not active cannot be chosen.
 */
data class TertiaryGroupSearch(
    val id: Long,
    val name: String,
    val address: String?,
    val selectable: Boolean
)
