/*
 * Loads pages of preaches for the list screen and exposes them as LiveData. getPreachList chooses
 * the related or the general use case from preachListParams and collects its flow in
 * viewModelScope. It writes loading, error, empty or success into statusLiveData and stores each
 * result's meta in paginationLiveData, from which loadNextPage derives the next offset. Each new
 * load cancels the previous job, so only the latest request updates state. preachList reduces the
 * status to the page on success and to null otherwise.
 */
package br.com.velrerix.presentation.preach.fragments.preach_list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.preach.Preach
import usecase.ListPreachesUseCase
import usecase.ListRelatedPreachesUseCase
import br.com.velrerix.presentation.common.RetryClickListener
import br.com.velrerix.presentation.base.extensions.getString
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.presentation.model.Status
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PreachListViewModel(
    val preachListParams: PreachListParams,
    private val listRelatedPreachesUseCase: ListRelatedPreachesUseCase,
    private val listPreachesUseCase: ListPreachesUseCase,
    application: Application
) : AndroidViewModel(application), RetryClickListener {

    private val statusLiveData = MutableLiveData<Resource<PagedList<Preach>>>()
    val statusLiveDataView: LiveData<Resource<PagedList<Preach>>> = statusLiveData
    private var loadJob: Job? = null
    private val sortField = "published_at"

    private fun getDefaultPagination() = Duration(
        10L,
        null,
        0L,
        0L
    )

    /**
     * Created during construction, because paginationStatus reads it right away, so it starts
     * non-null. It becomes null only if a result carries null meta.
     */
    private val paginationLiveData: MutableLiveData<Duration?> by lazy {
        MutableLiveData(getDefaultPagination())
    }
    val paginationStatus: LiveData<Duration?> = paginationLiveData

    /**
     * Loading, error and empty states all map to null.
     */
    val preachList = statusLiveDataView.map {
        when (it.status) {
            Status.SUCCESS -> {
                it.data as PagedList<Preach>
            }
            else -> null
        }
    }

    /**
     * Runs after the property initialisers above, so the pagination and status LiveData already
     * exist when the first load starts.
     */
    init {
        if (preachListParams.loadOnStart) {
            loadFirstPage()
        }
    }

    fun loadFirstPage() {
        // Does nothing while pagination is null, which includes a retry made after a result with
        // null meta.
        paginationStatus.value?.let {
            getPreachList(limit = 10, offset = 0, showLoading = true)
        }
    }

    private fun getPreachList(limit: Int, offset: Int, showLoading: Boolean) {
        // Cancelling the running collection means a slower, older request can no longer overwrite
        // the status of a newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val resultFlow = if (preachListParams.isRelated) {
                listRelatedPreachesUseCase.invoke(
                    preachId = preachListParams.relatedId ?: 0,
                    limit = limit,
                    offset = offset,
                    params = preachListParams.filter
                )
            } else {
                listPreachesUseCase.invoke(
                    limit,
                    offset,
                    preachListParams.filter,
                    sortField,
                    null
                )
            }
            resultFlow
                .onStart {
                    // Only first-page loads publish a loading state, so a next-page load leaves
                    // the current status untouched until its result arrives.
                    if (showLoading) {
                        statusLiveData.value = Resource.loading()
                    }
                }
                .catch { throwable ->
                    statusLiveData.value = Resource.error(throwable)
                }
                .collect { result ->
                    paginationLiveData.value = result.meta
                    // An empty result is published as empty, not success, so preachList emits null
                    // for it.
                    if (result.items.isEmpty()) {
                        statusLiveData.value = Resource.empty()
                    } else {
                        statusLiveData.value = Resource.success(result)
                    }
                }
        }
    }

    /**
     * For example, meta with limit 10 and offset 20 requests limit 10 at offset 30.
     */
    fun loadNextPage() {
        loadJob?.cancel()
        paginationStatus.value?.let {
            getPreachList(
                limit = it.limit.toInt(),
                offset = (it.offset + it.limit).toInt(),
                showLoading = false
            )
        }
    }

    /**
     * Publishes a page without any request. Its meta becomes the base that the next loadNextPage
     * call builds on.
     */
    fun showPreachList(list: PagedList<Preach>) {
        statusLiveData.value = Resource.success(list)
        paginationLiveData.value = list.meta
    }

    override fun onRetryClick() {
        loadFirstPage()
    }

    fun getTitle() = getString(preachListParams.category.titleResourceId, preachListParams.categoryName)
}
