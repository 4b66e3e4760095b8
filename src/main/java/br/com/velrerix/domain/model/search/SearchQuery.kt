package br.com.velrerix.domain.model.search

/**
 * A text searched for in one kind of content.
 */
data class SearchQuery(
    val text: String,
    val type: SearchType
)
