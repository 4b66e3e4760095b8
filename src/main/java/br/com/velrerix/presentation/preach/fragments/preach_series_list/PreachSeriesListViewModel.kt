/*
 * Backs a screen that lists preach series, optionally alongside a picker of small groups, and
 * exposes the results as LiveData and data-binding fields. Construction builds the title and,
 * depending on params, starts the series load, the small-group load, or both. Every series request
 * goes through fetchPreachSeries, which records the small-group id, the search text, the filters
 * and the returned page metadata so that loadNextPage and onRetryClick can repeat the query. Raw
 * Resource states are mapped into nullable lists plus a shared loading flag. A callback on the
 * selected group name turns a picked name into a reload for that group.
 */
package br.com.velrerix.presentation.preach.fragments.preach_series_list

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.model.preach.PreachSeries
import br.com.velrerix.domain.model.smallgroup.SmallGroup
import br.com.velrerix.domain.model.smallgroup.SmallGroupContentOf
import br.com.velrerix.presentation.base.extensions.getString
import br.com.velrerix.presentation.model.Status
import filter.Filter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList
import preachseries.ListPreachSeriesUseCase
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.presentation.common.RetryClickListener
import smallgroup.content.SmallGroupContentSource

class PreachSeriesListViewModel(
    val params: PreachSeriesListParams,
    private val listPreachSeriesUseCase: ListPreachSeriesUseCase,
    private val listSmallGroupsUseCase: SmallGroupContentSource,
    application: Application
) : AndroidViewModel(application), RetryClickListener {

    /**
     * Holds the raw series result, written only by fetchPreachSeries and fetchSmallGroups.
     */
    private val mutablePreachListState = MutableLiveData<Resource<PagedList<PreachSeries>>>()
    val preachListState: LiveData<Resource<PagedList<PreachSeries>>> get() = mutablePreachListState

    private val mutableSmallGroupsState = MutableLiveData<Resource<PagedList<SmallGroup>>>()
    val smallGroupsState: LiveData<Resource<PagedList<SmallGroup>>> get() = mutableSmallGroupsState

    /**
     * The in-flight series request is cancelled before each new one, so an older response cannot
     * overwrite a newer query.
     */
    private var fetchJob: Job? = null
    /**
     * Last small-group id passed to fetchPreachSeries, reused by paging and retry.
     */
    private var currentSmallGroupId: Int? = null

    val searchQuery = MutableLiveData("")
    private val searchResults = MutableLiveData<List<Filter>>()

    /**
     * Holds the meta of the most recently collected page. It starts as the default pagination and
     * is created on first access.
     */
    private val lazyPaginationState by lazy { MutableLiveData(createDefaultPagination()) }
    val paginationState: LiveData<Duration> get() = lazyPaginationState

    val loading = MutableLiveData(true)

    /**
     * LiveData.map runs only while observed, and it updates loading as a side effect. LOADING sets
     * the flag, EMPTY_RESPONSE clears it, and ERROR yields null without touching it.
     */
    val preachSeriesList = preachListState.map {
        when (it.status) {
            Status.SUCCESS -> {
                loading.value = true
                it.data as PagedList<PreachSeries>
            }
            Status.LOADING -> {
                loading.value = true
                null
            }
            Status.EMPTY_RESPONSE -> {
                loading.value = false
                null
            }
            else -> null
        }
    }

    /**
     * On success the first group becomes the current selection, so the picker starts on it. An
     * empty result clears loading.
     */
    val smallGroupsList: LiveData<PagedList<SmallGroup>?> =
        smallGroupsState.map { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    val smallGroups = resource.data as PagedList<SmallGroup>
                    mutableSmallGroupSelection.value = smallGroups.items.firstOrNull()
                    smallGroups
                }
                Status.EMPTY_RESPONSE -> {
                    loading.value = false
                    null
                }
                else -> null
            }
        }

    /**
     * Built once from params, though fetchSmallGroups may later replace it with a title formatted
     * with a group name.
     */
    val title = ObservableField<String>(buildTitle())
    val selectedSmallGroupName = ObservableField("")
    val smallGroupOptions = MutableLiveData<List<SmallGroup>>()
    val smallGroupSelected = ObservableField(false)

    private val mutableSmallGroupSelection = MutableLiveData<SmallGroup?>()
    val smallGroupSelection: LiveData<SmallGroup?> get() = mutableSmallGroupSelection

    /**
     * Loads start before the name callback is registered. A name change resolves to a group only
     * after setSmallGroupOptions has supplied the options.
     */
    init {
        loadInitialData()
        watchSelectedSmallGroupName()
    }

    /**
     * Only CATEGORY titles take an argument, the category name, which may be null.
     */
    private fun buildTitle(): String = when (params.type) {
        PreachSeriesListType.CATEGORY -> {
            getString(
                params.type.getTitleResourceId(),
                params.category?.name
            )
        }
        else -> {
            getString(
                params.type.getTitleResourceId()
            )
        }
    }

    private fun createDefaultPagination() = Duration(10, null, 0, 0)

    fun loadNextPage() {
        // Does nothing if no page meta is available. Example: with a last meta of limit 10 and
        // offset 20, the request asks for 10 items at offset 30. showLoading is false, so the
        // visible list is not replaced by a loading state.
        lazyPaginationState.value?.run {
            // The next page starts right after the current one
            fetchPreachSeries(
                limit.toInt(),
                (offset + limit).toInt(),
                false,
                searchQuery.value,
                currentSmallGroupId,
                searchResults.value
            )
        }
    }

    fun setSmallGroupOptions(smallGroups: List<SmallGroup>) {
        smallGroupOptions.value = smallGroups
    }

    /**
     * Setting the name fires the callback registered in watchSelectedSmallGroupName, which updates
     * smallGroupSelection and loads that group's series.
     */
    fun selectSmallGroup(smallGroup: SmallGroup) {
        selectedSmallGroupName.set(smallGroup.name)
        smallGroupSelected.set(true)
    }

    override fun onRetryClick() {
        // Small groups are retried only on the selection screen and only when their own load
        // failed. Otherwise the series reload from the first page with the current search text and
        // group.
        if (params.type == PreachSeriesListType.SMALL_GROUP_SELECTION && smallGroupsState.value?.status == Status.ERROR) {
            fetchSmallGroups()
        } else {
            reloadPreachSeries(searchQuery.value, currentSmallGroupId)
        }
    }

    private fun loadInitialData() {
        if (params.showPreachSeries) {
            reloadPreachSeries()
        }

        if (params.showSmallGroups) {
            fetchSmallGroups()
        }
    }

    private fun reloadPreachSeries(
        search: String? = null,
        smallGroup: Int? = null,
        filters: List<Filter>? = null
    ) {
        // Always restarts at the default page and shows loading.
        val defaultDuration = createDefaultPagination()
        this.fetchPreachSeries(
            defaultDuration.limit.toInt(),
            defaultDuration.offset.toInt(),
            true,
            search,
            smallGroup,
            filters
        )
    }

    private fun fetchPreachSeries(
        limit: Int,
        offset: Int,
        showLoading: Boolean,
        search: String?,
        smallGroup: Int?,
        filters: List<Filter>?
    ) {
        // Stored before the SEARCH early return, so even an empty search updates the group that
        // paging and retry use.
        currentSmallGroupId = smallGroup

        if (params.type == PreachSeriesListType.SEARCH) {
            // A search without text or filters shows an empty result instead of querying
            if (search.isNullOrEmpty() && filters.isNullOrEmpty()) {
                searchQuery.value = ""
                searchResults.value = null
                mutablePreachListState.value = Resource.empty()
                return
            } else {
                searchResults.value = filters
                searchQuery.value = search ?: ""
            }
        }

        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            val orderBy = params.orderBy
            val sort = params.sort
            val title = params.title
            // When filterByCategory is set, the request filters by a single category, using 0 if
            // params has no category.
            val categories = if (params.filterByCategory) listOf(params.category?.id ?: 0) else null

            listPreachSeriesUseCase.execute(
                limit,
                offset,
                smallGroupIds = smallGroup?.let { listOf(it) },
                orderBy = orderBy,
                sort = sort,
                title = title,
                activeItems = false,
                searchQuery = search,
                categoryIds = categories,
                filters = filters.orEmpty()
            ).onStart {
                // Later pages pass false, which keeps the current list visible while they load.
                if (showLoading) {
                    mutablePreachListState.value = Resource.loading()
                }
            }.catch {
                mutablePreachListState.value = Resource.error(it)
            }
                .collect {
                    // The page meta replaces the stored pagination before the state is published,
                    // so loadNextPage advances from this page.
                    lazyPaginationState.value = it.meta

                    // An empty page is reported as EMPTY_RESPONSE rather than as a success with no
                    // items.
                    if (it.items.isEmpty()) {
                        mutablePreachListState.value = Resource.empty()
                    } else {
                        mutablePreachListState.value = Resource.success(it)
                    }
                }
        }
    }

    private fun fetchSmallGroups() {
        // Unlike the series fetches, this launch is not kept in a job, so later calls do not
        // cancel it.
        viewModelScope.launch {
            listSmallGroupsUseCase.observeContent(
                offset = 0,
                limit = 0,
                contentOf = SmallGroupContentOf.VELRERIX_PREACH_SERIES
            ).onStart {
                mutableSmallGroupsState.value = Resource.loading()
            }.catch {
                mutableSmallGroupsState.value = Resource.error(it)
            }.collect {
                if (it.items.isNotEmpty()) {
                    // The title is formatted with the first returned group's name as its argument.
                    title.set(getString(params.type.getTitleResourceId(), it.items.firstOrNull()?.name))
                    mutableSmallGroupsState.value = Resource.success(it)
                } else {
                    // An empty group list also marks the series list empty, since there is no
                    // group to load series for.
                    mutableSmallGroupsState.value = Resource.empty()
                    mutablePreachListState.value = Resource.empty()
                }
            }
        }
    }

    private fun watchSelectedSmallGroupName() {
        // ObservableField notifies only when the value actually changes, so selecting the group
        // that is already named does not reload. The group is looked up by name among
        // smallGroupOptions. If no options are set or no name matches, nothing loads.
        selectedSmallGroupName.addOnPropertyChangedCallback(object :
                Observable.OnPropertyChangedCallback() {

                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    smallGroupOptions.value?.let { options ->
                        mutableSmallGroupSelection.value =
                            options.firstOrNull { it.name == (sender as ObservableField<*>).get() }
                        // The id is narrowed with toInt and the series reload from the first page,
                        // with no search text or filters passed.
                        mutableSmallGroupSelection.value?.let { reloadPreachSeries(smallGroup = it.id?.toInt()) }
                    }
                }
            })
    }
}
