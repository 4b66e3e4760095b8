/*
 * Keeps a separate paged cache of cell meetings for each report category tab, and publishes pages
 * to the screen through listData. selectCategory switches the tab. loadCellMeetings asks that
 * tab's use case for the page at the tab's stored limit and offset, appends the result to the
 * tab's cache, moves the offset forward and posts the page. updateCellMeeting keeps the ALL and
 * PENDING caches in step after an edit and clears the FILLED cache. refreshSelectedPage
 * republishes the cached list without a request. Loading and error are one-shot events:
 * startLoading raises loading, and each finished load clears it.
 */
package br.com.velrerix.presentation.cell.management.report.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.presentation.base.components.CategoryButtonItem
import br.com.velrerix.presentation.base.extensions.getString
import br.com.velrerix.vndvivendonovodeus.R
import cellmeeting.CellMeeting
import event.Event
import formatting.capitalizeWeekDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList
import usecase.ViewCellMeetingAllListUseCase
import usecase.ViewCellMeetingFilledListUseCase
import usecase.ViewCellMeetingPendingListUseCase
import java.util.Calendar
import java.util.Date

class ReportCellMeetingViewModel(
    application: Application,
    val cellId: Long,
    val mCellName: String,
    selectedCategoryIndex: Int,
    private val viewCellMeetingAllListUseCase: ViewCellMeetingAllListUseCase,
    private val viewCellMeetingPendingListUseCase: ViewCellMeetingPendingListUseCase,
    private val viewCellMeetingFilledListUseCase: ViewCellMeetingFilledListUseCase,
) : AndroidViewModel(application) {

    /**
     * After a load this carries only the newly fetched page, while refreshSelectedPage sends the
     * whole cached list for the tab.
     */
    val listData = MutableLiveData<PagedList<ReportCellMeetingUI>>()

    /**
     * There is one cache per category, indexed by the category's ordinal. Each starts with limit
     * 10 and offset 0, so the first request covers items 0 to 9.
     */
    private val categoryPages = listOf(
        PagedListUI(Duration(10, "", 0, 0), mutableListOf()),
        PagedListUI(Duration(10, "", 0, 0), mutableListOf()),
        PagedListUI(Duration(10, "", 0, 0), mutableListOf()),
    )

    /**
     * selectedCategoryIndex must be a valid ordinal, since values()[index] throws otherwise.
     */
    private val selectedCategory = MutableLiveData(ReportCellMeetingCategoryUI.values()[selectedCategoryIndex])
    val selectedCategoryValue: ReportCellMeetingCategoryUI? get() = this.selectedCategory.value
    val selectedCategoryData: LiveData<ReportCellMeetingCategoryUI> get() = selectedCategory

    private val _categoryFilters = MutableLiveData<Pair<List<CategoryButtonItem>, Int>>()
    val categoryFilters: LiveData<Pair<List<CategoryButtonItem>, Int>> get() = _categoryFilters

    private val _loadingState = MutableLiveData<Event<Boolean>>()
    val loadingState: LiveData<Event<Boolean>> get() = _loadingState

    private val _errorState = MutableLiveData<Event<Boolean>>()
    val errorState: LiveData<Event<Boolean>> get() = _errorState

    /**
     * Load coroutines run as children of this job, so cancelChildren can stop a running load
     * without cancelling viewModelScope or the job itself.
     */
    private val job = Job()

    init {
        // The filter row gets the starting index so the preselected tab appears highlighted.
        _categoryFilters.value = buildCategoryItems() to selectedCategoryIndex
    }

    /**
     * Falls back to the first cache when no category is selected.
     */
    val currentPageMeta: Duration
        get() = categoryPages[selectedCategory.value?.ordinal ?: 0].meta

    fun loadCellMeetings() {
        // Stops the previous load before starting a new one, so two requests for the same offset
        // cannot both append their page.
        job.cancelChildren()

        viewModelScope.launch(Dispatchers.IO + job) {
            // The tab is captured before the request, so the result is stored in the tab that
            // started it even if the user switches tabs meanwhile.
            val categoryIndex = this@ReportCellMeetingViewModel.selectedCategoryValue?.ordinal ?: 0

            // The builder returns a lambda that is invoked at once, so the selection is read here
            // on the IO thread.
            val getCellMeetingsResult = getSelectedCategoryUseCase()()

            // Loading is cleared on both success and error.
            _loadingState.postValue(Event(false))

            when (getCellMeetingsResult) {
                is Result.Success -> {
                    val cellMeetings = mapToUiMeetings(getCellMeetingsResult.data.items)
                    // With limit 10 and offset 20 in the response, the stored offset becomes 30;
                    // next is carried over unchanged.
                    val cellMeetingsMeta = getCellMeetingsResult.data.meta

                    // The next request starts one page after the current offset
                    val meta = Duration(
                        cellMeetingsMeta.limit,
                        cellMeetingsMeta.next,
                        cellMeetingsMeta.limit + cellMeetingsMeta.offset,
                        0,
                    )
                    // The cache is changed on the main thread, where refreshSelectedPage reads it.
                    withContext(Dispatchers.Main) {
                        categoryPages[categoryIndex].items.addAll(cellMeetings)
                        categoryPages[categoryIndex].meta = meta
                    }

                    // The page is posted only if the same tab is still selected; otherwise it
                    // waits in the cache for refreshSelectedPage. The fallback of -1 never matches
                    // a null selection.
                    if (categoryIndex == (this@ReportCellMeetingViewModel.selectedCategoryValue?.ordinal ?: -1)) {
                        listData.postValue(PagedList(meta, cellMeetings))
                    }
                }
                is Result.Error -> {
                    // An error leaves the cache and offset untouched, so reload asks for the same
                    // page again.
                    _errorState.postValue(Event(true))
                }
            }
        }
    }

    /**
     * index is the position in the selected tab's cache. If it is out of range, that list is left
     * alone, but the matching by id in the other list still runs. With FILLED selected, only the
     * FILLED cache is cleared.
     */
    fun updateCellMeeting(reportCellMeetingUI: ReportCellMeetingUI, index: Int) {
        selectedCategoryValue?.let { selectedCategory ->
            when (selectedCategory.ordinal) {
                ReportCellMeetingCategoryUI.ALL.ordinal -> {
                    if (index in (0 until categoryPages[selectedCategory.ordinal].items.size)) {
                        categoryPages[selectedCategory.ordinal].items[index] = reportCellMeetingUI
                    }

                    // The edited meeting, matched by id, is removed from the pending cache if it
                    // is there.
                    categoryPages[ReportCellMeetingCategoryUI.PENDING.ordinal].items.indexOfFirst {
                        it.id == reportCellMeetingUI.id
                    }.takeIf { it != -1 }?.let {
                        categoryPages[ReportCellMeetingCategoryUI.PENDING.ordinal].items.removeAt(it)
                    }
                }
                ReportCellMeetingCategoryUI.PENDING.ordinal -> {
                    if (index in (0 until categoryPages[selectedCategory.ordinal].items.size)) {
                        // On the pending tab the edited item leaves the list, and its copy in ALL
                        // is replaced by the new value.
                        categoryPages[selectedCategory.ordinal].items.removeAt(index)
                    }

                    categoryPages[ReportCellMeetingCategoryUI.ALL.ordinal].items.indexOfFirst {
                        it.id == reportCellMeetingUI.id
                    }.takeIf { it != -1 }?.let {
                        categoryPages[ReportCellMeetingCategoryUI.ALL.ordinal].items[it] = reportCellMeetingUI
                    }
                }
            }

            // An edited meeting may have joined or left the filled list, so that cache is dropped
            // and its offset reset to reload from zero.
            categoryPages[ReportCellMeetingCategoryUI.FILLED.ordinal].apply {
                items.clear()
                meta = Duration(10, "", 0, 0)
            }
        }
    }

    private fun buildCategoryItems(): List<CategoryButtonItem> {
        // Each button id is the category's ordinal, which selectCategory turns back into a
        // category with values()[id].
        return ReportCellMeetingCategoryUI.values().mapIndexed { index, category ->
            CategoryButtonItem(index.toLong(), titleRes = category.stringRes)
        }
    }

    private fun mapToUiMeetings(meetings: List<CellMeeting>): List<ReportCellMeetingUI> {
        return meetings.map {
            val capitalizedWeekDay = it.schedule.weekDay.capitalizeWeekDay()
            val weekDayLabel = it.schedule.weekDayLabel
            val date = it.schedule.toString()
            // A weekDayLabel such as "segunda-feira" with hour 19 becomes "segunda, 19h".
            val listItemHour = "$weekDayLabel, ${it.schedule.hour}h".replace("-feira", "")
            // schedule.time is read by Date as epoch milliseconds.
            val localDate = Date(it.schedule.time)
            val realDate = Calendar.getInstance().apply {
                time = localDate
            }
            val formattedDate = it.schedule.format("yyyy-MM-dd")
            // Middle segment of the slash-separated date text
            val monthText = it.dateText.substringAfter("/").substringBefore("/")
            // If dateText has no slash, the whole text is kept, and text that does not parse gives
            // month 0.
            val month = try {
                monthText.toInt()
            } catch (e: Throwable) {
                0
            }

            ReportCellMeetingUI(
                it.id,
                getString(R.string.report_cell_meeting_hint_meeting_day_hour, date, listItemHour),
                realDate,
                capitalizedWeekDay,
                weekDayLabel,
                formattedDate,
                date,
                it.canEdit,
                it.filled,
                if (it.filled) R.color.on_surface_variant else R.color.secondary,
                it.title,
                listItemHour,
                it.presentMembers.map { member ->
                    ReportCellMeetingMemberUI(member.id, member.name, member.photo ?: "")
                },
                it.absentMembers.map { member ->
                    ReportCellMeetingMemberUI(member.id, member.name, member.photo ?: "")
                },
                it.material?.let { material ->
                    ReportCellMeetingMaterialUI(material.name, material.url, material.type, material.description)
                },
                it.description,
                it.hourText,
                it.note ?: "",
                it.offering,
                month,
                it.dateText,
                mCellName,
            )
        }
    }

    /**
     * This only changes the selection. The caller must then call loadCellMeetings or
     * refreshSelectedPage to update the list.
     */
    fun selectCategory(id: Long) {
        selectedCategory.value = ReportCellMeetingCategoryUI.values()[id.toInt()]
    }

    fun refreshSelectedPage() {
        // Republishes the whole cached list for the current tab without a network call. Set at
        // once (callers run on the main thread), so a restored activity gets this list instead of
        // the last page replayed before it.
        listData.setValue(
            PagedList(
                categoryPages[selectedCategory.value?.ordinal ?: 0].meta,
                categoryPages[selectedCategory.value?.ordinal ?: 0].items.toList(),
            )
        )
    }

    /**
     * Each category calls its own use case with that category's stored limit and offset. A null
     * selection falls to the ALL use case with limit 0 and offset 0.
     */
    private fun getSelectedCategoryUseCase(): suspend () -> Result<PagedList<CellMeeting>> {
        return {
            when (selectedCategory.value) {
                ReportCellMeetingCategoryUI.ALL -> {
                    viewCellMeetingAllListUseCase.execute(
                        cellId,
                        categoryPages[ReportCellMeetingCategoryUI.ALL.ordinal].meta.limit.toInt(),
                        categoryPages[ReportCellMeetingCategoryUI.ALL.ordinal].meta.offset.toInt(),
                    )
                }
                ReportCellMeetingCategoryUI.PENDING -> {
                    viewCellMeetingPendingListUseCase.execute(
                        cellId,
                        categoryPages[ReportCellMeetingCategoryUI.PENDING.ordinal].meta.limit.toInt(),
                        categoryPages[ReportCellMeetingCategoryUI.PENDING.ordinal].meta.offset.toInt(),
                    )
                }
                ReportCellMeetingCategoryUI.FILLED -> {
                    viewCellMeetingFilledListUseCase.execute(
                        cellId,
                        categoryPages[ReportCellMeetingCategoryUI.FILLED.ordinal].meta.limit.toInt(),
                        categoryPages[ReportCellMeetingCategoryUI.FILLED.ordinal].meta.offset.toInt(),
                    )
                }
                else -> {
                    viewCellMeetingAllListUseCase.execute(
                        cellId,
                        0,
                        0,
                    )
                }
            }
        }
    }

    /**
     * This continues from the stored offset rather than starting again from zero.
     */
    fun reload() = loadCellMeetings()

    /**
     * loadCellMeetings never raises loading itself, so callers that want the indicator call this
     * first.
     */
    fun startLoading() = _loadingState.postValue(Event(true))
}
