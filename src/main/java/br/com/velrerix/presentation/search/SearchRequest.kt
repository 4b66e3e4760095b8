package br.com.velrerix.presentation.search

import br.com.velrerix.domain.model.search.SearchType

/**
 * What a [SearchFragment] shows and who hears its picks: the kind of content whose recent
 * searches it lists, and the listener a picked search goes to.
 */
data class SearchRequest(
    val type: SearchType,
    val listener: SearchResultListener
)
