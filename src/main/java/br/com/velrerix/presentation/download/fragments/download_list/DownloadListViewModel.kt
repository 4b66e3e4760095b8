/*
 * Drives a downloads list screen by loading paged downloads, category filters and download counts,
 * and by saving search text, publishing every result as LiveData. fetchData records the search
 * text, category and folder path, resets pagination and loads the first page through one of two
 * use cases chosen by params. loadMore reuses those stored values to request the page after the
 * current pagination. Both share loadJob, so a new request cancels the one in flight. Each page
 * lands in downloadListState, which downloadList maps to a PagedList or null for the view.
 */
package br.com.velrerix.presentation.download.fragments.download_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.DurationUtils
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.download.Download
import br.com.velrerix.domain.model.download.DownloadCategory
import br.com.velrerix.domain.model.search.SearchQuery
import br.com.velrerix.domain.model.search.SearchType
import br.com.velrerix.domain.usecase.download.CountDownloadFlowUseCase
import br.com.velrerix.domain.usecase.download.DownloadHomeFlowUseCase
import br.com.velrerix.domain.usecase.download.ListCategoriesFlowUseCase
import br.com.velrerix.domain.usecase.download.ListDownloadsFlowUseCase
import br.com.velrerix.domain.usecase.search.SaveSearchUseCase
import br.com.velrerix.presentation.common.RetryClickListener
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.vndvivendonovodeus.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class DownloadListViewModel(
    params: DownloadListParams?,
    private val listDownloadsFlowUseCase: ListDownloadsFlowUseCase,
    private val countDownloadFlowUseCase: CountDownloadFlowUseCase,
    private val listCategoriesFlowUseCase: ListCategoriesFlowUseCase,
    private val downloadHomeFlowUseCase: DownloadHomeFlowUseCase,
    private val saveSearchUseCase: SaveSearchUseCase,
) : ViewModel(), RetryClickListener {
    /**
     * When no params are given, the list uses from RECEIVE with categories off, so init starts
     * neither a download fetch nor a category fetch.
     */
    private var params = params ?: DownloadListParams(DownloadListType.PREACH_RELATED_LIST, DownloadListFrom.RECEIVE, false)
    /**
     * Shared by fetchData and loadMore. Each one cancels the job still stored here before
     * launching its own, so only the latest request posts results.
     */
    private var loadJob: Job? = null
    /**
     * Holds only the delayed save from saveSearchAfterDelayTime; saveSearch checks it but never
     * stores its own job here.
     */
    private var searchJob: Job? = null

    /**
     * Set on every fetchData call and read back by loadMore and onRetryClick, so later pages and
     * retries keep the same filter.
     */
    private var categoryId: Long? = null
    private var lastSearch: String? = null
    private var lastFolderPath: String? = null

    // Download List
    private val downloadListState: MutableLiveData<Resource<Any>> = MutableLiveData(Resource.success(""))
    private val downloadListStateLiveData: LiveData<Resource<Any>> = downloadListState

    /**
     * Carries only the loading, error and success states of countDownload, kept apart from the
     * list state.
     */
    private val downloadListTrigger: MutableLiveData<Resource<Download>> = MutableLiveData()
    private val downloadListTriggerLiveData: LiveData<Resource<Download>> = downloadListTrigger

    /**
     * Changed only through setLoading; the fetches report progress through loadingState instead.
     */
    private val isLoading = MutableLiveData(false)

    /**
     * Turns the raw state into what the list shows. A SUCCESS holding a PagedList passes through,
     * EMPTY_RESPONSE becomes a zero-item list, and loading or error become null. The initial
     * success("") is not a PagedList, so it also maps to null.
     */
    private val downloadList = downloadListStateLiveData.map { resource ->
        if (resource.status == Status.SUCCESS && resource.data is PagedList<*>) {
            // The data is typed Any, so the element type cannot be checked at runtime.
            @Suppress("UNCHECKED_CAST")
            resource.data as PagedList<Download>
        } else if (resource.status == Status.EMPTY_RESPONSE) {
            emptyPagedList()
        } else {
            null
        }
    }

    /**
     * Set true by loadMore and set false after each collected page or caught error.
     */
    private val loadingState = MutableLiveData<Boolean>()

    // Categories
    private val categoriesState = MutableLiveData<Resource<PagedList<DownloadCategory>>>()
    private val categoriesStateLiveData: LiveData<Resource<PagedList<DownloadCategory>>> = categoriesState

    /**
     * Mirrors the text of the current search-list request and is reset to empty when that text is
     * empty.
     */
    private val searchQuery = MutableLiveData("")
    /**
     * Maps every state except SUCCESS, including loading and error, to null.
     */
    private val categoryList = categoriesStateLiveData.map { resource ->
        if (resource.status == Status.SUCCESS) {
            resource.data as PagedList<DownloadCategory>
        } else {
            null
        }
    }

    // Pagination
    private val paginationStateLazy: Lazy<MutableLiveData<Duration?>> = lazy { MutableLiveData(createDefaultPagination()) }
    /**
     * This is the same object that getPaginationState returns. Creating it here means the lazy
     * value already exists once construction finishes.
     */
    private val paginationLiveData: LiveData<Duration?> = getPaginationState()

    init {
        // A first page loads on its own only for lists opened with from GET whose params also ask
        // to load items on start.
        if (this.params.from == DownloadListFrom.GET && this.params.loadItemsOnStart()) {
            fetchData(search = null)
        }

        if (this.params.hasCategories) {
            fetchCategories()
        }
    }

    /**
     * Posts the results of the general list use case. Paging state and loadingState are updated
     * only when a page arrives or the flow fails.
     */
    private suspend fun getDownloadList(limit: Int, page: Int, subStr: String?, categoryId: Long?, folderId: String?) {
        if (params.type == DownloadListType.SEARCH_LIST) {
            // A search with no text skips the use case and shows an empty list instead of every
            // download.
            if (subStr.isNullOrEmpty()) {
                downloadListState.postValue(Resource.success(emptyPagedList()))
                searchQuery.postValue("")
                return
            }

            searchQuery.postValue(subStr)
        }

        // A category id becomes a one-element Int list, and a null category sends no category
        // filter.
        listDownloadsFlowUseCase(
            limit = limit,
            page = page,
            subStr = subStr,
            categoryIds = categoryId?.let { listOf(categoryId.toInt()) },
            folderId = folderId,
        ).catch {
            // A cancelled flow, for example one replaced by a newer fetch, is not shown as an
            // error.
            if (it !is CancellationException) downloadListState.postValue(Resource.error(it))
            loadingState.postValue(false)
        }.collect { pagedList ->
            if (pagedList.items.isEmpty()) {
                // An empty page at the default offset means nothing matched at all. An empty page
                // past that offset still counts as success, so the items already shown stay valid.
                if (pagedList.meta.offset == createDefaultPagination().offset) {
                    downloadListState.postValue(Resource.empty())
                } else {
                    downloadListState.postValue(Resource.success(pagedList))
                }
            } else {
                downloadListState.postValue(Resource.success(pagedList))
            }
            // Storing the returned meta is what lets the next loadMore compute the following page.
            getPaginationState().postValue(pagedList.meta)
            loadingState.postValue(false)
        }
    }

    /**
     * Loads pages from the folder named in params rather than from a search text or folder path.
     */
    private suspend fun getDownloadListFromFolder(limit: Int, page: Int, categoryId: Long?) {
        downloadHomeFlowUseCase(
            limit = limit,
            page = page,
            folderId = params.folderContentId?.toLong(),
            categoryIds = categoryId?.let { listOf(categoryId.toInt()) },
        ).catch {
            downloadListState.postValue(Resource.error(it))
            loadingState.postValue(false)
        }.collect { downloadPage ->
            getPaginationState().postValue(downloadPage.meta)
            loadingState.postValue(false)

            // Uses the same empty rule as getDownloadList: empty at the default offset gives
            // EMPTY_RESPONSE, and empty on a later page gives success.
            if (downloadPage.items.isEmpty()) {
                if (downloadPage.meta.offset == createDefaultPagination().offset) {
                    downloadListState.postValue(Resource.empty())
                } else {
                    downloadListState.postValue(Resource.success(PagedList(downloadPage.meta, downloadPage.items)))
                }
            } else {
                downloadListState.postValue(Resource.success(PagedList(downloadPage.meta, downloadPage.items)))
            }
        }
    }

    fun getParams() = params

    fun getDownloadListStateLiveData(): LiveData<Resource<Any>> = downloadListStateLiveData

    fun getSearchQuery() = searchQuery

    fun getPaginationLiveData(): LiveData<Duration?> = paginationLiveData

    fun getLoadingStateLiveData(): LiveData<Boolean> = loadingState

    /**
     * The first page uses this limit and offset, and a zero-item page counts as an empty result
     * only when its offset equals this one.
     */
    fun createDefaultPagination() = Duration(15L, null, 0L, 0L)

    fun getTitleResId() = when (params.type) {
        // The when covers every list type, so adding a type requires adding a title here.
        DownloadListType.SEARCH_LIST, DownloadListType.SIMPLE_LIST, DownloadListType.HOME_OR_FOLDER_RELATED_LIST -> R.string.download_list_title
        DownloadListType.RELATED_LIST -> R.string.download_list_title_related
        DownloadListType.PREACH_RELATED_LIST, DownloadListType.PREACH_RELATED_LIST_ON_TAB -> R.string.download_list_title_preach_related
    }

    fun getIsLoading(): MutableLiveData<Boolean> {
        return isLoading
    }

    fun getPaginationState(): MutableLiveData<Duration?> = paginationStateLazy.value

    /**
     * Does nothing beyond setting loadingState when the pagination value is null. The page number
     * comes from DurationUtils.nextPage applied to the last stored meta.
     */
    fun loadMore() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            getPaginationState().value?.let {
                // Search and simple lists page with the search text and folder path kept from the
                // last fetchData; other lists page through the folder use case. The category
                // filter kept from the last fetchData is reused.
                if ((params.type == DownloadListType.SEARCH_LIST || params.type == DownloadListType.SIMPLE_LIST) &&
                    !params.loadMoreItemsFromFolder()
                ) {
                    getDownloadList(
                        limit = it.limit.toInt(),
                        page = DurationUtils.nextPage(it).toInt(),
                        subStr = lastSearch,
                        categoryId = categoryId,
                        folderId = lastFolderPath,
                    )
                } else {
                    getDownloadListFromFolder(
                        limit = it.limit.toInt(),
                        page = DurationUtils.nextPage(it).toInt(),
                        categoryId = categoryId,
                    )
                }
            }
        }
    }

    fun saveSearch(query: String) {
        // Empty text is never saved.
        if (query.isEmpty()) return

        // While a delayed save is still waiting, an immediate save is skipped, which keeps the
        // same query from being saved twice.
        if (searchJob?.isActive == true) return

        searchJob?.cancel()
        viewModelScope.launch(Dispatchers.IO) {
            saveSearchUseCase(SearchQuery(query, SearchType.DOWNLOADS))
        }
    }

    fun saveSearchAfterDelayTime(query: String) {
        if (query.isEmpty()) return

        searchJob?.cancel()
        // Acts as a debounce. Typing "a" and then "ab" within 3 seconds cancels the first job, so
        // only "ab" is saved.
        searchJob = viewModelScope.launch(Dispatchers.Default) {
            delay(3000)
            // This runs inside searchJob itself, which is still active here, so the query is saved
            // directly rather than through saveSearch and its isActive check.
            saveSearchUseCase(SearchQuery(query, SearchType.DOWNLOADS))
        }
    }

    /**
     * Replaces the pagination and the shown list with a caller-supplied page without running a
     * fetch or touching loadingState.
     */
    fun updateDownloadList(list: PagedList<Download>) {
        getPaginationState().postValue(list.meta)
        downloadListState.postValue(Resource.success(list))
    }

    override fun onRetryClick() {
        // Retry repeats the last search text, category filter and folder path passed earlier.
        if (downloadListStateLiveData.value?.status == Status.ERROR) fetchData(lastSearch, categoryId, lastFolderPath)
        // Categories are retried on their own, so a failure in one does not block retrying the
        // other.
        if (categoriesStateLiveData.value?.status == Status.ERROR) fetchCategories()
    }

    /**
     * The loading state and the stored filters are set right away, before the coroutine starts, so
     * a retry or loadMore issued right after this call already sees the new values.
     */
    fun fetchData(search: String?, category: Long? = null, folderPath: String? = null) {
        downloadListState.postValue(Resource.loading())
        this.categoryId = category
        this.lastSearch = search
        this.lastFolderPath = folderPath
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // postValue is applied later on the main thread, so the value read on the next line
            // may still be the earlier one. The block runs only if that value is not null.
            getPaginationState().postValue(createDefaultPagination())
            paginationLiveData.value?.let {
                // Params decide the source. Folder loading ignores the search text and folder path
                // arguments.
                if (params.loadMoreItemsFromFolder()) {
                    getDownloadListFromFolder(
                        limit = createDefaultPagination().limit.toInt(),
                        page = createDefaultPagination().offset.toInt(),
                        categoryId = category,
                    )
                } else {
                    getDownloadList(
                        limit = createDefaultPagination().limit.toInt(),
                        page = createDefaultPagination().offset.toInt(),
                        subStr = search,
                        categoryId = category,
                        folderId = folderPath,
                    )
                }
            }
        }
    }

    fun getCategoriesState() = categoriesStateLiveData

    fun getDownloadListTriggerLiveData(): LiveData<Resource<Download>> = downloadListTriggerLiveData

    fun getDownloadList() = downloadList

    fun getCategoryList() = categoryList

    fun setLoading(isLoading: Boolean) {
        this.isLoading.postValue(isLoading)
    }

    fun countDownload(downloadId: Int) {
        // Runs on viewModelScope's default dispatcher rather than IO, and posts loading as soon as
        // collection starts.
        viewModelScope.launch {
            countDownloadFlowUseCase(downloadId, true)
                .onStart {
                    downloadListTrigger.postValue(Resource.loading())
                }
                .catch {
                    downloadListTrigger.postValue(Resource.error(it))
                }.collect { download ->
                    downloadListTrigger.postValue(Resource.success(download))
                }
        }
    }

    /**
     * Runs from init when params have categories and again from onRetryClick after a category
     * error.
     */
    private fun fetchCategories() {
        viewModelScope.launch {
            listCategoriesFlowUseCase(0, 0)
                .onStart { categoriesState.postValue(Resource.loading()) }
                .catch { categoriesState.postValue(Resource.error(it)) }
                .collect { categoriesState.postValue(Resource.success(data = it)) }
        }
    }

    companion object {
        /**
         * Used for EMPTY_RESPONSE and for searches with no text. Its meta is all zeros with a null
         * second field.
         */
        fun emptyPagedList() = PagedList(
            meta = Duration(0L, null, 0L, 0L),
            items = listOf<Download>()
        )
    }
}
