/*
 * Loads events for a calendar screen, filtered from the month in monthField, and publishes them as
 * LiveData state; it also turns item clicks into navigation events. fetchData starts over with no
 * paging, while loadMore passes the Duration kept from the last successful page. Both paths go
 * through getEventList and handleResult, which write paging and state. loadJob holds the latest
 * load, so a new request can cancel it or wait for it.
 */
package br.com.velrerix.presentation.event.fragments.event_calendar

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.presentation.common.RetryClickListener
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.usecase.event.ListEventUseCase
import br.com.velrerix.presentation.event.pages.calendar.EventCalendarNavigation
import br.com.velrerix.presentation.event.pages.calendar.EventCalendarNavigationOptions
import br.com.velrerix.presentation.event.pages.filter.EventFilter
import br.com.velrerix.presentation.event.pages.filter.EventFilterType
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.DonationState
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.event.EventDetailModel

class EventCalendarViewModel(private val listEventUseCase: ListEventUseCase) :
    ViewModel(), RetryClickListener {

    /**
     * Written only by handleResult on success, so it stays null until the first page arrives and
     * keeps its old value after an error.
     */
    var paging: Duration? = null
        private set
    private var loadJob: Job? = null

    private val mutableState = MutableLiveData<DonationState<PagedList<EventDetailModel>>>(DonationState.Empty())
    val state: LiveData<DonationState<PagedList<EventDetailModel>>>
        get() = mutableState

    val monthField = ObservableField(currentMonth)

    /**
     * Copied once at construction, so later changes to monthField do not reach it.
     */
    var selectedMonth: Int = monthField.get() ?: 0

    private val mutableNavigation = MutableLiveData<EventCalendarNavigation>()
    val navigation: LiveData<EventCalendarNavigation>
        get() = mutableNavigation

    /**
     * java.util.Date months are zero-based, so January gives 0 and December gives 11.
     */
    private val currentMonth: Int
        get() = Date().month

    /**
     * Always two filters: events from the given month onward, plus the agenda flag with value 0.
     */
    private fun buildFilters(currentMonth: Int): List<EventFilter> {
        val filters = mutableListOf(
            EventFilter(currentMonth, null, EventFilterType.FROM_MONTH),
            EventFilter(0, null, EventFilterType.AGENDA_ENABLED)
        )
        return filters
    }

    fun fetchData() {
        mutableState.postValue(DonationState.Loading())

        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            getEventList(null)
        }
    }

    fun onEventItemClick(event: EventDetailModel) {
        navigate(
            EventCalendarNavigationOptions.EVENT_DETAIL,
            event
        )
    }

    private suspend fun getEventList(paging: Duration?) {
        val filters = buildFilters(monthField.get() ?: 0)

        // The use case result goes straight to handleResult, which runs on whichever dispatcher
        // the caller chose.
        handleResult(listEventUseCase.execute(paging, filters))
    }

    private fun handleResult(result: Result<*>) {
        when (result) {
            is Result.Success -> {
                // Assumes success data is a page of events; its meta becomes the cursor that the
                // next loadMore sends.
                val pagedList = result.data as PagedList<EventDetailModel>
                paging = pagedList.meta
                mutableState.postValue(DonationState.Success(pagedList))
            }
            is Result.Error -> {
                // Leaves paging untouched, so a later loadMore asks for the same page again.
                mutableState.postValue(DonationState.Error(""))
            }
        }
    }

    fun loadMore() {
        if (loadJob?.isActive == true) {
            // Wait for the running load to finish before requesting the next page
            val previous = loadJob
            loadJob = viewModelScope.launch {
                try {
                    // If this waiting job is cancelled, it cancels the load it waits on too, then
                    // rethrows so cancellation still propagates.
                    previous?.join()
                } catch (e: CancellationException) {
                    previous?.cancel()
                    throw e
                }
                // Reads paging only after the previous load ends, so it uses the meta that load
                // just stored.
                getEventList(paging)
            }
        } else {
            loadJob?.cancel()
            loadJob = viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    getEventList(paging)
                }
            }
        }
    }

    /**
     * Retry restarts from the first page rather than the failed page.
     */
    override fun onRetryClick() {
        fetchData()
    }

    fun navigate(option: EventCalendarNavigationOptions, data: Any?) {
        mutableNavigation.postValue(EventCalendarNavigation(option, data))
    }
}
