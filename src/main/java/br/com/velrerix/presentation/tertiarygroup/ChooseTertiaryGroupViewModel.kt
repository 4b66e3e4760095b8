/*
 * Drives a searchable, paged list of tertiary groups and routes clicks on them. updateQuery and
 * refresh clear the held groups and paging cursor and then request the first page, while
 * loadNextPage asks for the following page using the cursor kept from the last response. Each
 * request first publishes Loading and cancels any request still in flight, then publishes Success,
 * Empty or Error. Success always carries the whole list gathered so far. Clicks are split into two
 * Event streams, chosen by whether the item reports itself as selectable.
 */
package br.com.velrerix.presentation.tertiarygroup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.presentation.base.extensions.getString
import br.com.velrerix.presentation.model.PagedListStateUI
import br.com.velrerix.presentation.model.PagedListStateUI.Empty
import br.com.velrerix.presentation.model.PagedListStateUI.Error
import br.com.velrerix.presentation.model.PagedListStateUI.Loading
import br.com.velrerix.presentation.model.PagedListStateUI.PageType
import br.com.velrerix.presentation.model.PagedListStateUI.Success
import br.com.velrerix.vndvivendonovodeus.R
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import mapper.CellMemberListMapper
import pagination.PagingInfo
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList
import paging.getNext
import paging.getPage
import app.groups.SubGroupLoader

class ChooseTertiaryGroupViewModel(
    private val getTertiaryGroupBySearch: SubGroupLoader,
    private val tertiaryGroupSearchUIListMapper: CellMemberListMapper<List<*>, List<TertiaryGroupSearchUI>>,
    application: Application
) : AndroidViewModel(application) {

    /**
     * The single state stream the screen observes; its current value is also read by loadNextPage
     * as a guard against overlapping requests.
     */
    private val pageStateLiveData = MutableLiveData<PagedListStateUI<TertiaryGroupSearchUI>>()

    val pageState: LiveData<PagedListStateUI<TertiaryGroupSearchUI>> = pageStateLiveData

    /**
     * Each click is wrapped in a new Event, so clicking the same item twice still emits a new
     * value.
     */
    private val unselectableEventLiveData = MutableLiveData<Event<TertiaryGroupSearchUI>>()

    val unselectableEvent: LiveData<Event<TertiaryGroupSearchUI>> = unselectableEventLiveData

    private val selectableEventLiveData = MutableLiveData<Event<TertiaryGroupSearchUI>>()

    val selectableEvent: LiveData<Event<TertiaryGroupSearchUI>> = selectableEventLiveData

    /**
     * Holds the meta of the last successful page and is passed to searchTertiaryGroups; null makes
     * the next request fetch the first page.
     */
    private var pagingInfo: Duration? = null
    /**
     * Gathers items across pages; it is emptied only by resetResults.
     */
    private var groups: MutableList<TertiaryGroupSearchUI> = ArrayList()

    private var query = ""
    fun updateQuery(newQuery: String) {
        // An unchanged query starts no new search; refresh reloads the same query.
        if (newQuery == query) return

        query = newQuery
        resetResults()
        loadPage(PageType.FIRST)
    }

    fun onGroupClick(tertiaryGroupSearchUI: TertiaryGroupSearchUI) {
        if (tertiaryGroupSearchUI.isSelectable().not()) {
            unselectableEventLiveData.value = Event(tertiaryGroupSearchUI)
        } else {
            selectableEventLiveData.value = Event(tertiaryGroupSearchUI)
        }
    }

    private fun resetResults() {
        groups = ArrayList()
        pagingInfo = null
    }

    /**
     * Used only for the Empty state; a non-empty query is placed into the message.
     */
    private fun getLoadingMessage(): String {
        return if (query.isEmpty()) {
            getString(R.string.choose_tertiary_txt_loading_empty)
        } else {
            getString(R.string.choose_tertiary_txt_loading_search_empty, query)
        }
    }

    /**
     * A failed first load and a failed load-more show different messages.
     */
    private fun getErrorMessage(type: PageType): String {
        val stringId = if (type == PageType.FIRST) {
            R.string.choose_tertiary_txt_loading_error
        } else R.string.choose_tertiary_txt_loading_more_error

        return getString(stringId)
    }

    /**
     * Parent job added to each launch's context; cancelChildren on it stops running requests but
     * leaves the job active, so later launches still run.
     */
    private val scope = SupervisorJob()

    private fun loadPage(type: PageType) {
        // Loading is set synchronously before launching, so loadNextPage calls made while this
        // request runs return early.
        pageStateLiveData.value = Loading(type = type)
        // Drops any page request still running before starting a new one
        scope.cancelChildren()
        viewModelScope.launch(Dispatchers.Main + scope) {
            val result = getTertiaryGroupBySearch.searchTertiaryGroups(query, pagingInfo) as Result<PagedList<*>>
            when (result) {
                is Result.Success -> result.data.handleResult(type)
                is Result.Error -> postErrorState(type)
            }
        }
    }

    fun loadNextPage() {
        if (pageStateLiveData.value is Loading) return

        loadPage(PageType.NEXT)
    }

    private fun PagedList<*>.handleResult(type: PageType) {
        // This local shadows the page's own items; from here on, items means the mapped UI list.
        val items = tertiaryGroupSearchUIListMapper.map(items)

        // An empty page replaces the state with Empty only when no earlier pages are held in groups.
        if (items.isEmpty() && groups.isEmpty()) {
            pageStateLiveData.value = Empty(getLoadingMessage())
            return
        }

        // With 20 items held and an empty next page, nothing is added, but Success is still
        // published with the same 20 items and the new meta.
        groups.addAll(items)

        // Saves this page's meta as the cursor that the next loadNextPage call sends.
        this@ChooseTertiaryGroupViewModel.pagingInfo = meta

        // Page position, page count and next marker are all derived from the same meta for the UI.
        val pagingState = PagingInfo(
            pageAt = getPage(meta),
            maxPage = paging.getPages(meta),
            next = getNext(meta)
        )

        pageStateLiveData.value =
            Success(
                list = groups,
                pagingInfo = pagingState,
                type = type
            )
    }

    private fun postErrorState(type: PageType) {
        pageStateLiveData.value =
            Error(
                message = getErrorMessage(type),
                type = type
            )
    }

    fun refresh() {
        // Keeps the current query but clears groups and the paging cursor, so the first page is
        // reloaded.
        resetResults()
        loadPage(PageType.FIRST)
    }
}
