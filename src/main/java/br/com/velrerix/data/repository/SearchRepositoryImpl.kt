package br.com.velrerix.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.data.remote.SearchRemote
import app.mapper.Mapper
import app.search.SearchHistoryRepository
import br.com.velrerix.domain.model.search.SearchQuery
import br.com.velrerix.domain.model.search.SearchType
import data.entity.ChildEntity

/**
 * The member's search history: observeSearch lists the searches of one kind, searchItems saves
 * one, fetchSearchHistory clears them all.
 */
class SearchRepositoryImpl(
    private val searchHistoryRepository: SearchHistoryRepository,
    private val searchResultMapper: Mapper<Map<Int, ChildEntity>, Map<Int, SearchQuery>>,
    private val recentSearchMapper: Mapper<SearchQuery, ChildEntity>,
) : SearchRemote {

    override fun observeSearch(endpoint: SearchType): LiveData<List<SearchQuery>> =
        searchHistoryRepository.search(endpoint.name).map { rows ->
            // The rows go through the collection mapper keyed by their place, which keeps their order.
            searchResultMapper.map(rows.withIndex().associate { it.index to it.value }).values.toList()
        }

    override suspend fun searchItems(query: SearchQuery) {
        searchHistoryRepository.insert(recentSearchMapper.map(query))
    }

    override suspend fun fetchSearchHistory() {
        searchHistoryRepository.clear()
    }
}
