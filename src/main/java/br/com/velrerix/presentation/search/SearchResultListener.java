package br.com.velrerix.presentation.search;

import model.SearchQuery;

/**
 * Receives the outcome of a search as a SearchQuery.
 */
public interface SearchResultListener {
    void onResult(SearchQuery searchQuery);
}
