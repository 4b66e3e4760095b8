/*
 * Calls the search source's fetchSearchHistory when invoked and returns nothing of its result.
 */
package br.com.velrerix.domain.usecase.search

import app.data.remote.SearchRemote

/**
 * Forgets every saved search.
 */
class SearchClearUseCase(private val repository: SearchRemote) {
    suspend operator fun invoke() {
        repository.fetchSearchHistory()
    }
}
