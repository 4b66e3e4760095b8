/*
 * Loads a paged event list through ListEventUseCase and exposes the outcome as LiveData for a
 * view. fetchData starts again from the first page with a new filter set, while loadMore requests
 * the next page using the Duration last stored in meta. Both cancel the running fetch first, so a
 * newer request replaces an older one. Subclasses supply fixed filters and the initial request
 * Duration, and results are posted from the IO dispatcher with postValue.
 */
package br.com.velrerix.presentation.event.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.presentation.common.RetryClickListener
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.usecase.event.ListEventUseCase
import br.com.velrerix.presentation.event.fragments.event_list.EventListType
import br.com.velrerix.presentation.event.pages.filter.EventFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList

abstract class EventListViewModel(
    private val eventListType: EventListType?,
    private val listEventUseCase: ListEventUseCase,
) : ViewModel(), RetryClickListener {

    /**
     * Created on first access; a null constructor type falls back to ALL_EVENTS.
     */
    private val eventListTypeLiveData by lazy { MutableLiveData(eventListType ?: defaultEventListType) }
    val typeLiveDataView: LiveData<EventListType> = eventListTypeLiveData

    abstract val selectedFilters: List<EventFilter>

    private var fetchJob: Job? = null
    private val resultLiveData: MutableLiveData<Resource<PagedList<*>>> = MutableLiveData()
    val resultLiveDataView: LiveData<Resource<PagedList<*>>> = resultLiveData

    /**
     * Starts from the subclass's createRequestParams() and is replaced by each successful
     * response's meta, which loadMore then sends.
     */
    private val meta by lazy { MutableLiveData(createRequestParams()) }
    val metaLiveData: LiveData<Duration>
        get() = meta

    var eventFilters: MutableList<EventFilter> = mutableListOf()
        private set

    private val defaultEventListType: EventListType
        get() = EventListType.ALL_EVENTS

    /**
     * Repeats the stored filter set, starting from the first page again.
     */
    override fun onRetryClick() {
        fetchData(eventFilters)
    }

    fun fetchData(eventFilters: List<EventFilter>) {
        resultLiveData.postValue(Resource.loading())
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            // Copied so that later edits to the caller's list, as in removeFilter, don't change
            // the stored set; null params asks for the first page.
            this@EventListViewModel.eventFilters = eventFilters.toMutableList()
            getEventList(null)
        }
    }

    private suspend fun getEventList(params: Duration?) {
        // The subclass's fixed filters are combined with the user-chosen ones
        val filters = selectedFilters.toMutableList().apply {
            addAll(eventFilters)
        }

        val eventResult = listEventUseCase(params, filters)
        when (eventResult) {
            is Result.Success -> {
                val pagedList = eventResult.data
                meta.postValue(pagedList.meta)

                // An empty page posts empty instead of success, also when reached through
                // loadMore.
                if (pagedList.items.isEmpty()) {
                    resultLiveData.postValue(Resource.empty())
                } else {
                    resultLiveData.postValue(Resource.success(pagedList))
                }
            }
            is Result.Error -> {
                resultLiveData.postValue(Resource.error(Throwable(eventResult.message)))
            }
        }
    }

    fun loadMore() {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            // If meta holds no value, nothing is fetched, and unlike fetchData no loading state is
            // posted.
            withContext(Dispatchers.IO) { metaLiveData.value?.let { getEventList(it) } }
        }
    }

    fun removeFilter(item: EventFilter) {
        eventFilters.remove(item)
        fetchData(eventFilters)
    }

    abstract fun createRequestParams(): Duration
}
