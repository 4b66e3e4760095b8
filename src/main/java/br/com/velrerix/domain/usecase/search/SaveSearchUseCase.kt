package br.com.velrerix.domain.usecase.search

import app.data.remote.SearchRemote
import br.com.velrerix.domain.model.search.SearchQuery

/**
 * Keeps a search in the member's search history.
 */
class SaveSearchUseCase(private val repository: SearchRemote) {
    /**
     * The repository's answer, if any, is dropped; the caller gets nothing back.
     */
    suspend operator fun invoke(query: SearchQuery) {
        repository.searchItems(query)
    }
}
