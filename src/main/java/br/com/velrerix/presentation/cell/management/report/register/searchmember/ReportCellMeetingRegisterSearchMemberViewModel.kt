/*
 * Backs a screen that searches members by text and lets the user pick one to add to a meeting
 * report. Searches run one at a time in searchJob on the IO dispatcher. Each search posts its
 * outcome to memberSearchResults and records the query and page meta that loadMore reads for the
 * next page. Each result row carries onMemberClick, which calls the add use case and reports
 * progress through navigation and errorMessage.
 */
package br.com.velrerix.presentation.cell.management.report.register.searchmember

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.cell.CellMember
import br.com.velrerix.presentation.cell.management.report.list.ReportCellMeetingUI
import br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterCellMemberUI
import br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterMemberStatus
import br.com.velrerix.presentation.cell.management.report.register.models.SearchMemberCellMembershipUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList
import app.util.AppPreferences
import br.com.velrerix.presentation.model.Resource
import usecase.AddExistingMemberToCellUseCase
import usecase.SearchMemberUseCase

class ReportCellMeetingRegisterSearchMemberViewModel(
    val memberStatus: ReportCellMeetingRegisterMemberStatus?,
    val meetingUI: ReportCellMeetingUI?,
    private val searchMemberUseCase: SearchMemberUseCase,
    private val addExistingMemberToCellUseCase: AddExistingMemberToCellUseCase,
) : ViewModel() {
    /**
     * Holds the running search or page load; each new request cancels it, so only the latest one
     * posts results.
     */
    private var searchJob: Job? = null
    var searchQuery: String? = null
        private set
    /**
     * Read once when the view model is built; every search is scoped to this id.
     */
    private val churchId = AppPreferences.getInstance().tertiaryGroup.id
    private var offset = 0L
    private var selectedCellMember: CellMember? = null

    private val navigationOptions = MutableLiveData<ReportCellMeetingRegisterSearchMemberNavigationOption>()
    val navigation: LiveData<ReportCellMeetingRegisterSearchMemberNavigationOption>
        get() = navigationOptions
    val errorMessage = MutableLiveData<String>()

    /**
     * Null until an add succeeds in onMemberClick, and also null whenever memberStatus is null;
     * otherwise it wraps the added member with the fixed flag true.
     */
    val member: ReportCellMeetingRegisterCellMemberUI?
        get() = selectedCellMember?.let { member ->
            memberStatus?.let {
                ReportCellMeetingRegisterCellMemberUI(member, true, memberStatus)
            }
        }

    fun getMemberName() = memberStatus?.realName

    // Debounce applied before searching typed queries
    private val searchDelayMillis = 500L
    private val searchResults =
        MutableLiveData<Resource<PagedList<SearchMemberCellMembershipUI>>>(Resource.empty())
    val memberSearchResults: LiveData<Resource<PagedList<SearchMemberCellMembershipUI>>>
        get() = searchResults

    /**
     * Replaced by each successful page's meta; loadMore adds its limit to its offset, so after a
     * page with offset 0 and limit 15 the next request uses offset 15.
     */
    var pagingInfo = Duration(15L, null, 0L, 0L)
        private set
    private val pageSize = 15L

    /**
     * Loads the first page at once, with no query and no debounce.
     */
    init {
        searchMember(null, false)
    }

    fun loadMore() {
        // Cancelling also drops any search still waiting out its delay, so the next page is
        // fetched for the last query that actually reached search.
        searchJob?.cancel()

        searchJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                search(
                    query = searchQuery,
                    pageSize = pagingInfo.limit,
                    offset = pagingInfo.offset + pagingInfo.limit
                )
            }
        }
    }

    fun onAddMemberClick() {
        navigationOptions.postValue(ReportCellMeetingRegisterSearchMemberNavigationOption.ADD_MEMBER)
    }

    private fun onMemberClick(member: SearchMemberCellMembershipUI) {
        // Posted before the request so the screen can react at once; if meetingUI or memberStatus
        // is null, the coroutine returns without posting anything else.
        navigationOptions.postValue(ReportCellMeetingRegisterSearchMemberNavigationOption.REQUEST_PROCESSING)
        viewModelScope.launch {
            if (meetingUI == null || memberStatus == null) {
                return@launch
            }

            val result = addExistingMemberToCellUseCase.execute(
                meetingReportId = meetingUI.id,
                meetingFriendName = memberStatus.realName,
                cellMembershipId = member.membership.id
            )

            when (result) {
                is Result.Success -> {
                    selectedCellMember = result.data
                    navigationOptions.postValue(ReportCellMeetingRegisterSearchMemberNavigationOption.REQUEST_PROCESSED)
                }

                is Result.Error -> {
                    // The message is posted before REQUEST_ERROR, so it is already set when the
                    // error navigation is handled.
                    errorMessage.postValue(result.message)
                    navigationOptions.postValue(ReportCellMeetingRegisterSearchMemberNavigationOption.REQUEST_ERROR)
                }
            }
        }
    }

    private suspend fun search(
        query: String?,
        pageSize: Long,
        offset: Long,
    ) {
        // Recorded before the call, so loadMore reuses this query even if the request fails.
        searchQuery = query

        val result = searchMemberUseCase.execute(
            query = query,
            pageSize = pageSize,
            offset = offset,
            churchId = churchId,
        )

        when (result) {
            is Result.Success -> {
                val paged = result.data
                pagingInfo = paged.meta

                // Each posted result holds only this page's items, not earlier pages; an empty
                // page becomes Resource.empty rather than a success with no items.
                if (paged.items.isNotEmpty()) {
                    // Every row gets onMemberClick as its confirmation callback, which is how a
                    // tap on a result starts the add request.
                    val list = paged.items.map { member ->
                        SearchMemberCellMembershipUI(
                            membership = member,
                            showConfirmationDialog = this::onMemberClick,
                        )
                    }

                    searchResults.postValue(
                        Resource.success(
                            data = PagedList(
                                meta = paged.meta,
                                items = list
                            )
                        )
                    )
                } else {
                    searchResults.postValue(Resource.empty())
                }
            }

            is Result.Error -> {
                // The use case's message is wrapped in a Throwable because Resource.error takes
                // one.
                searchResults.postValue(Resource.error(error = Throwable(result.message)))
            }
        }
    }

    fun searchMember(
        query: String?,
        hasDelay: Boolean = true,
    ) {
        searchJob?.cancel()

        searchJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // With the default hasDelay, 500 ms pass first, and a newer call within that
                // window cancels this one before it searches.
                if (hasDelay) {
                    delay(searchDelayMillis)
                }

                // Loading is posted only after the delay, so a search cancelled during the
                // debounce never posts loading.
                searchResults.postValue(Resource.loading())

                // New queries always ask for pageSize 15 from the offset field, unlike loadMore,
                // which follows pagingInfo.
                search(
                    query = query,
                    pageSize = this@ReportCellMeetingRegisterSearchMemberViewModel.pageSize,
                    offset = offset,
                )
            }
        }
    }
}
