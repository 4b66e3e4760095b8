/*
 * A fetch posts loading, then runs one request on the IO dispatcher with a single date filter of
 * today. It keeps the featured items and posts empty, success or error. The state is written with
 * postValue because the result arrives off the main thread. A retry simply runs fetchData again,
 * cancelling any request still in flight.
 */
package br.com.velrerix.presentation.event.fragments.event_highlighted

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.event.EventDetailModel
import br.com.velrerix.domain.usecase.event.ListEventUseCase
import br.com.velrerix.presentation.common.RetryClickListener
import br.com.velrerix.presentation.event.pages.filter.EventFilter
import br.com.velrerix.presentation.event.pages.filter.EventFilterType
import br.com.velrerix.presentation.model.Resource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The highlighted (featured) events still to come: the first page of events from today on, of
 * which only those the server marks featured are kept. No featured event is the empty state.
 */
class EventHighlightedViewModel(private val listEventUseCase: ListEventUseCase) :
    ViewModel(), RetryClickListener {

    private var fetchJob: Job? = null

    private val mutableState = MutableLiveData<Resource<List<EventDetailModel>>>()
    val state: LiveData<Resource<List<EventDetailModel>>>
        get() = mutableState

    fun fetchData() {
        // Loading is posted before the previous job is cancelled, so observers see loading even
        // when a retry replaces a running request.
        mutableState.postValue(Resource.loading())
        // Only the newest request may post its result.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            // One filter: id 0, today's date formatted with DAY_PATTERN in the pt-BR locale, of
            // type DATE.
            val filters = listOf(
                EventFilter(0, SimpleDateFormat(ListEventUseCase.DAY_PATTERN, Locale("pt", "BR")).format(Date()), EventFilterType.DATE)
            )
            when (val result = listEventUseCase(null, filters)) {
                is Result.Success -> {
                    // Only featured == true passes; null and false are both dropped.
                    val featured = result.data.items.filter { it.featured == true }
                    if (featured.isEmpty()) {
                        mutableState.postValue(Resource.empty())
                    } else {
                        mutableState.postValue(Resource.success(featured))
                    }
                }
                is Result.Error -> mutableState.postValue(Resource.error(Throwable(result.message)))
            }
        }
    }

    /**
     * The retry click simply runs the same fetch again.
     */
    override fun onRetryClick() {
        fetchData()
    }
}
