/*
 * Loads the download home screen one page at a time and publishes the results as LiveData for a
 * view to observe. Calls to fetchData and onRetryClick start each load. The first call posts a
 * loading state and sets the initial page meta, and later calls post progress instead. Each page
 * that the use case emits replaces that meta, which decides whether another page is requested and
 * which one. Page contents also set the has-items and has-more flags. The cursor, set from outside
 * through updateCursor, decides whether has-more may be hidden.
 */
package br.com.velrerix.presentation.download.fragments.download_home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.presentation.common.RetryClickListener
import br.com.velrerix.domain.model.download.DownloadPage
import br.com.velrerix.domain.usecase.download.DownloadHomeFlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.DurationUtils

/**
 * The injected dispatcher defaults to Dispatchers.IO, so collection runs off the main thread and
 * every update uses postValue.
 */
class DownloadHomeViewModel(
    private val downloadHomeFlowUseCase: DownloadHomeFlowUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel(), RetryClickListener {
    private lateinit var meta: Duration
    private var folderId: Long? = null
    /**
     * Stays -1 until updateCursor is called; hideHasMore posts false only when this is exactly 0,
     * so at the initial -1 calling it changes nothing.
     */
    private var cursor: Long = -1

    private val stateLiveData = MutableLiveData<Resource<DownloadPage>>()
    val state: LiveData<Resource<DownloadPage>>
        get() = stateLiveData
    val hasItemsLiveData = MutableLiveData<Boolean>()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    private val progressLiveData = MutableLiveData<Boolean>()

    private val showContentLiveData = MutableLiveData(true)
    val contentLiveData: LiveData<Boolean> = showContentLiveData

    override fun onRetryClick() {
        stateLiveData.postValue(Resource.loading())
        // Reuses the folder id stored by the last fetch, converted from Long back to Int; a null
        // id stays null.
        fetchData(folderId?.toInt())
    }

    fun fetchData(folderId: Int?) {
        if (!::meta.isInitialized) {
            // First load: start from an empty page description
            stateLiveData.postValue(Resource.loading())
            meta = Duration(0, "next", 0, 0)
        } else {
            progressLiveData.postValue(true)
        }

        if (DurationUtils.hasNext(meta)) {
            viewModelScope.launch(dispatcher) {
                this@DownloadHomeViewModel.folderId = folderId?.toLong()
                // Asks for 15 entries of the page that DurationUtils.nextPage derives from the
                // current meta; the last argument is always null here.
                downloadHomeFlowUseCase(
                    15,
                    DurationUtils.nextPage(meta).toInt(),
                    this@DownloadHomeViewModel.folderId,
                    null
                )
                    .catch { it ->
                        stateLiveData.postValue(Resource.error(it))
                    }.collect {
                        // Store the returned page meta so the next fetchData call checks
                        // DurationUtils.hasNext and computes DurationUtils.nextPage from it, and
                        // stops once no next page remains.
                        meta = it.meta
                        when {
                            // A page with neither items nor folders posts empty and leaves the
                            // has-items and has-more flags at their previous values.
                            it.items.isEmpty() && it.folders.isEmpty() -> stateLiveData.postValue(
                                Resource.empty()
                            )
                            else -> {
                                when {
                                    it.folders.isEmpty() -> clearHasItems()
                                    else -> setHasItems()
                                }
                                when {
                                    it.items.isEmpty() -> hideHasMore()
                                    else -> showHasMore()
                                }
                                stateLiveData.postValue(Resource.success(it))
                            }
                        }
                    }
            }
        }

        progressLiveData.postValue(false)
    }

    fun hideHasMore() {
        if (cursor == 0L) {
            hasMoreLiveData.postValue(false)
        }
    }

    fun updateCursor(cursor: Long) {
        this.cursor = cursor
    }

    fun setHasItems() {
        hasItemsLiveData.postValue(true)
    }

    fun clearHasItems() {
        hasItemsLiveData.postValue(false)
    }

    fun hideContent() {
        showContentLiveData.postValue(false)
    }

    fun showContent() {
        showContentLiveData.postValue(true)
    }

    fun showHasMore() {
        hasMoreLiveData.postValue(true)
    }
}
