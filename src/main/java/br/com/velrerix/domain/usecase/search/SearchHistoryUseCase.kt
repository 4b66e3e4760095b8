package br.com.velrerix.domain.usecase.search

import androidx.lifecycle.LiveData
import app.data.remote.SearchRemote
import br.com.velrerix.domain.model.search.SearchQuery
import br.com.velrerix.domain.model.search.SearchType

/**
 * The latest searches of one kind of content, newest first, updated as searches are saved.
 */
class SearchHistoryUseCase(private val repository: SearchRemote) {
    /**
     * The LiveData emits only while it is observed. The erased cast checks only that a LiveData
     * came back.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(type: SearchType): LiveData<List<SearchQuery>> =
        repository.observeSearch(type) as LiveData<List<SearchQuery>>
}
