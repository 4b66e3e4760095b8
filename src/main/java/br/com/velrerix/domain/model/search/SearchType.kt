package br.com.velrerix.domain.model.search

/**
 * The kinds of content that keep a search history.
 */
enum class SearchType {
    /**
     * Each constant names one kind of content whose searched texts are remembered, paired with the
     * text in SearchQuery.
     */
    PREACHES,
    DOWNLOADS
}
