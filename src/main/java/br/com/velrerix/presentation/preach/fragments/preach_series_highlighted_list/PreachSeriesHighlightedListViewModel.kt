/*
 * Loads preaches a page at a time from ListPreachesUseCase and exposes each outcome as a Resource
 * status. Construction triggers the first page. After that, loadNextPage steps the offset from the
 * meta of the last page received, and onRetryClick restarts from the default page. Each request
 * cancels the previous job, so only the latest one writes to status. preachList maps status to the
 * page data and toggles loadingVisible as a side effect.
 */
package br.com.velrerix.presentation.preach.fragments.preach_series_highlighted_list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.presentation.common.RetryClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.presentation.model.Resource
import usecase.ListPreachesUseCase

class PreachSeriesHighlightedListViewModel(private val listPreachesUseCase: ListPreachesUseCase, application: Application) :
    AndroidViewModel(application),
    RetryClickListener {

    /**
     * The request in flight, cancelled whenever a new page is requested.
     */
    private var job: Job? = null

    private val mutableStatus = MutableLiveData<Resource<PagedList<Preach>>>()
    val status: LiveData<Resource<PagedList<Preach>>> = mutableStatus

    private val mutablePagingParams by lazy { MutableLiveData(createDefaultPagingParams()) }

    val pagingParams: LiveData<Duration> = mutablePagingParams

    val loadingVisible =
        MutableLiveData(true)

    fun loadInitialPage() {
        val pagingParams = createDefaultPagingParams()

        getPreachSeriesList(
            pagingParams.limit.toInt(),
            pagingParams.offset.toInt(),
            true
        )
    }

    private fun getPreachSeriesList(
        limit: Int,
        offset: Int,
        showLoading: Boolean
    ) {
        // Cancelling first stops an older, slower request from overwriting status after a newer
        // one.
        job?.cancel()

        job = viewModelScope.launch {
            listPreachesUseCase.execute(
                limit,
                offset,
                null,
                null,
                true
            )
                .onStart { when(showLoading) {
                    true -> mutableStatus.value = Resource.loading()
                    false -> { /* NOOP */ }
                } }
                .catch { mutableStatus.value = Resource.error(it) }
                .collect {
                    // This is stored before the status, so loadNextPage always steps from the page
                    // just delivered.
                    mutablePagingParams.value = it.meta

                    when {
                        it.items.isEmpty() -> mutableStatus.value = Resource.empty()
                        else -> mutableStatus.value = Resource.success(it)
                    }
                }
        }
    }

    fun loadNextPage() {
        val pagingParams = mutablePagingParams.value

        if (pagingParams != null) {
            getPreachSeriesList(
                pagingParams.limit.toInt(),
                (pagingParams.offset + pagingParams.limit).toInt(),
                false
            )
        }
    }

    override fun onRetryClick() {
        loadInitialPage()
    }

    private fun createDefaultPagingParams(): Duration {
        return Duration(
            10,
            null,
            0,
            0
        )
    }

    /**
     * Runs only while preachList has an active observer, since the LiveData map transformation is
     * lazy. loadingVisible stays true on success and is turned off only by an empty response,
     * while errors leave it unchanged and yield null.
     */
    val preachList: LiveData<PagedList<Preach>?> = status.map {
        when (it.status) {
            Status.LOADING -> {
                loadingVisible.value = true

                null
            }

            Status.SUCCESS -> {
                loadingVisible.value = true

                it.data as PagedList<Preach>
            }

            Status.EMPTY_RESPONSE -> {
                loadingVisible.value = false

                null
            }


            else -> null
        }
    }

    /**
     * Placed last because Kotlin runs initializers in declaration order, so every property above
     * exists before the first request starts.
     */
    init {
        loadInitialPage()
    }
}
