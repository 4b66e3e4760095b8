/*
 * Holds the state for searching preaching series: the selected filter list, a flag for whether
 * search may start, and the recording of typed queries as PREACHES searches. A query is saved
 * either at once or after a three-second pause. searchJob is shared between the two paths, so each
 * new delayed save cancels the one still waiting. Filters are loaded and stored only through the
 * filter use cases.
 */
package br.com.velrerix.presentation.preach.pages.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.model.preach.PreachFilter
import br.com.velrerix.domain.model.search.SearchType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import br.com.velrerix.domain.model.search.SearchQuery
import preach.GetPreachFilterListUseCase
import preach.SavePreachFilterListUseCase
import br.com.velrerix.domain.usecase.search.SaveSearchUseCase

class PreachSeriesSearchViewModel(
    private val getPreachFilterListUseCase: GetPreachFilterListUseCase,
    private val savePreachFilterListUseCase: SavePreachFilterListUseCase,
    private val saveSearchUseCase: SaveSearchUseCase,
) : ViewModel() {
    /**
     * Assigned only by saveSearchAfterDelayTime, so it holds at most one pending delayed save.
     */
    private var searchJob: Job? = null

    val filterList = MutableLiveData<List<PreachFilter>>()

    private val searchEnabledData = MutableLiveData(false)
    val searchEnabled: LiveData<Boolean> = searchEnabledData

    fun saveFilterList() {
        // Does nothing while the list is null, that is, before loadFilterList has run or a value
        // has been set.
        filterList.value?.let { savePreachFilterListUseCase(it) }
    }

    fun saveSearch(query: String) {
        if (query.isEmpty()) return

        // While a delayed save is still waiting or running, an immediate save is skipped and that
        // job records its own query.
        if (searchJob?.isActive == true) return

        searchJob?.cancel()

        viewModelScope.launch(Dispatchers.IO) {
            saveSearchUseCase(SearchQuery(query, SearchType.PREACHES))
        }
    }

    fun saveSearchAfterDelayTime(query: String) {
        if (query.isEmpty()) return

        // Typing again restarts the wait. For example, calls at 0 s and 1 s cancel the first job,
        // and only the second query is saved, at about 4 s.
        searchJob?.cancel()

        searchJob =
            viewModelScope.launch(Dispatchers.Default) {
                delay(3000)

                // This job is still active here, so it saves directly instead of through
                // saveSearch, whose isActive guard would drop it.
                saveSearchUseCase(SearchQuery(query, SearchType.PREACHES))
            }
    }

    fun updateSearchEnabled(text: String) {
        // The flag is true if text is typed or at least one filter is selected, and a null filter
        // list counts as none. postValue lets this run from any thread, with the value applied
        // later on the main thread.
        searchEnabledData.postValue(text.isNotEmpty() || filterList.value?.isNotEmpty() == true)
    }

    fun clearFilterList() {
        savePreachFilterListUseCase(emptyList())
    }

    fun loadFilterList() {
        // The use case result is copied into a new mutable list before it is published.
        filterList.value = getPreachFilterListUseCase().toMutableList()
    }

    companion object
}
