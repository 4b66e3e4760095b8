/*
 * Callback that receives a SearchQuery when a search produces a result.
 */
package br.com.velrerix.presentation.search;

import br.com.velrerix.domain.model.search.SearchQuery;

public interface SearchResultListener {
    void onResult(SearchQuery searchQuery);
}
