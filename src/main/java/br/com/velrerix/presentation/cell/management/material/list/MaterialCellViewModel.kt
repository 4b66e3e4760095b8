/*
 * Backs a screen that lists a cell's materials under three tabs: current, next and previous.
 * setCell must run first; it stores the cell and selects NEXT, which starts the first load. Each
 * tab keeps its own cached list, filled by the tab's first successful load and re-emitted on later
 * selections, while loadNextPage appends further pages for NEXT and PREVIOUS using the Duration
 * metadata of the last response. Every material load runs as a child of one shared Job, so
 * starting any load cancels the one in flight. Full lists go out as Events on materialsState,
 * appended pages on pagingState, and the title fetched at construction feeds the current tab's
 * label.
 */
package br.com.velrerix.presentation.cell.management.material.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.cell.CellMaterial
import br.com.velrerix.domain.usecase.nomenclature.GetNomenclatureValueUseCase
import br.com.velrerix.presentation.base.components.CategoryButtonItem
import br.com.velrerix.presentation.base.extensions.getString
import br.com.velrerix.vndvivendonovodeus.R
import cellmaterial.ViewCellMaterialNextListUseCase
import cellmaterial.ViewCellMaterialPreviousListUseCase
import cellmaterial.ViewCellMaterialUseCase
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import mapper.CellMemberListMapper
import nomenclature.defaultNomenclatureDecorate
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList
import pagination.hasMore
import pagination.offset
import state.DonationState
import java.util.Locale

class MaterialCellViewModel(
    private val viewCellMaterialUseCase: ViewCellMaterialUseCase,
    private val viewCellMaterialNextListUseCase: ViewCellMaterialNextListUseCase,
    private val viewCellMaterialPreviousListUseCase: ViewCellMaterialPreviousListUseCase,
    private val toCellMaterialsUIMapper: CellMemberListMapper<List<CellMaterial>, List<MaterialCellUI>>,
    private val getNomenclatureValueUseCase: GetNomenclatureValueUseCase,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Stays 0 until setCell runs, and is the id sent to both the next and previous list requests.
     */
    var cellId = 0L
        private set
    var cellName = ""
        private set
    /**
     * When null, the current tab never makes a request and shows its empty cache as a success.
     */
    private var cellCode: String? = null

    /**
     * Paging metadata from each tab's latest successful response; null until then, which makes
     * hasMorePages false for that tab. loadNextPage reads it with !!, so it must only be called
     * after hasMorePages returned true.
     */
    private var nextMeta: Duration? = null
    private var previousMeta: Duration? = null

    // Parent of the material loads, so a new load cancels the running one
    private val job = Job()

    private val title = MutableLiveData<String>()

    /**
     * Starts as CURRENT, so the NEXT selection made by setCell always differs from it and triggers
     * a load.
     */
    private var category: CellMaterialCategoryUI = CellMaterialCategoryUI.CURRENT

    /**
     * Per-tab caches that only grow here; a non-empty cache stops its tab from refetching, and
     * paging appends to it.
     */
    private val currentMaterials = arrayListOf<MaterialCellUI>()
    private val nextMaterials = arrayListOf<MaterialCellUI>()
    private val previousMaterials = arrayListOf<MaterialCellUI>()

    private val _materialsState = MutableLiveData<Event<DonationState<List<MaterialCellUI>>>>()
    /**
     * Carries only the newly fetched page, while materialsState carries a tab's whole list.
     */
    private val _pagingState = MutableLiveData<Event<DonationState<List<MaterialCellUI>>>>()
    private val _categoriesState = MutableLiveData<List<CategoryButtonItem>>()

    val materialsState: LiveData<Event<DonationState<List<MaterialCellUI>>>>
        get() = _materialsState
    val categoriesState: LiveData<List<CategoryButtonItem>>
        get() = _categoriesState
    val titleState: LiveData<String>
        get() = title
    val pagingState: LiveData<Event<DonationState<List<MaterialCellUI>>>>
        get() = _pagingState

    init {
        loadTitle()
    }

    /**
     * Each item id is the category's ordinal, which is the position selectCategory later indexes
     * with. The current tab's label is formatted with the loaded title, so it depends on loadTitle
     * having finished.
     */
    private suspend fun buildCategoryItems(): List<CategoryButtonItem> {
        return CellMaterialCategoryUI.values().mapIndexed { index, ui ->
            if (ui == CellMaterialCategoryUI.CURRENT) {
                CategoryButtonItem(
                    index.toLong(),
                    getString(
                        R.string.material_cell_hint_filter_current_pattern,
                        title.value
                    ).replaceFirstChar {
                        // Capitalizes only the first character, so "abc def" becomes "Abc def" and
                        // the rest is unchanged.
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                )
            } else {
                CategoryButtonItem(index.toLong(), titleRes = ui.stringRes)
            }
        }
    }

    fun selectCategory(position: Long) {
        // A position outside the enum throws. Selecting the category already shown does nothing,
        // so reloading goes through refresh instead.
        val newCategory = CellMaterialCategoryUI.values()[position.toInt()]

        if (category != newCategory) {
            category = newCategory
            loadMaterialsFilteredByCurrentCategory()
        }
    }

    /**
     * Picks the server message first, then a network notice, then a generic one; a blank message
     * such as "  " falls through to the type check.
     */
    private fun toErrorMessage(error: Result.Error): String {
        return when {
            !error.message.isNullOrBlank() -> error.message!!
            error.type == Result.Error.Type.NETWORK -> getString(R.string.error_internet_unavailable)
            else -> getString(R.string.error_internet_generic)
        }
    }

    fun hasMorePages(): Boolean {
        return when (category) {
            // The current tab holds a single fetched material and has no further pages.
            CellMaterialCategoryUI.CURRENT -> false
            CellMaterialCategoryUI.NEXT -> nextMeta?.let { hasMore(it) } ?: false
            CellMaterialCategoryUI.PREVIOUS -> previousMeta?.let { hasMore(it) } ?: false
        }
    }

    fun setCell(cellId: Long, cellName: String, cellCode: String?) {
        this.cellId = cellId
        this.cellName = cellName
        this.cellCode = cellCode

        // Goes through selectCategory rather than assigning the category, so the NEXT list loads
        // at once.
        selectCategory(CellMaterialCategoryUI.NEXT.ordinal.toLong())
    }

    private fun loadCurrentMaterial() {
        // The current material is fetched once per cell code; after a success the cached list is
        // re-emitted without a request, and without a cell code the empty list is emitted as
        // success. Either way a load still running for another tab is cancelled, and the paging
        // state it may have left as Loading is cleared.
        job.cancelChildren()
        _pagingState.value = Event(DonationState.Idle())
        if (currentMaterials.isEmpty() && cellCode != null) {
            viewModelScope.launch(Dispatchers.Main + job) {
                _materialsState.value = Event(DonationState.Loading())

                // cellCode was checked non-null just before launching, and only setCell assigns
                // it.
                when (val result = viewCellMaterialUseCase(cellCode!!)) {
                    is Result.Success -> {
                        // The use case returns one material, wrapped in a list so the list mapper
                        // can convert it; the cache itself is then emitted.
                        currentMaterials.addAll(
                            toCellMaterialsUIMapper.map(listOf(result.data))
                        )

                        _materialsState.value = Event(DonationState.Success(currentMaterials))
                    }

                    is Result.Error -> {
                        _materialsState.value = Event(DonationState.Error(toErrorMessage(result)))
                    }
                }
            }
        } else {
            _materialsState.value = Event(DonationState.Success(currentMaterials))
        }
    }

    private fun loadMaterials(
        list: List<MaterialCellUI>,
        getMaterialsUseCase: suspend () -> Result<PagedList<CellMaterial>>,
        onMaterialsLoaded: (Duration, List<MaterialCellUI>) -> Unit
    ) {
        // A non-empty cache is re-emitted as is, so refresh on a category that already loaded
        // shows the same items and never refetches. Either way a load still running for another
        // tab is cancelled, and the paging state it may have left as Loading is cleared.
        job.cancelChildren()
        _pagingState.value = Event(DonationState.Idle())
        if (list.isEmpty()) {
            viewModelScope.launch(Dispatchers.Main + job) {
                _materialsState.value = Event(DonationState.Loading())

                when (val result = getMaterialsUseCase()) {
                    is Result.Success -> {
                        val materials = toCellMaterialsUIMapper.map(result.data.items)

                        // The callback stores the new meta and fills the tab's cache before
                        // Success is emitted, so hasMorePages and a later selection already see
                        // the loaded page.
                        onMaterialsLoaded(result.data.meta, materials)

                        _materialsState.value = Event(DonationState.Success(materials))
                    }

                    is Result.Error -> {
                        _materialsState.value = Event(DonationState.Error(toErrorMessage(result)))
                    }
                }
            }
        } else {
            _materialsState.value = Event(DonationState.Success(list))
        }
    }

    /**
     * Routes the selected tab to its loader, giving NEXT and PREVIOUS their own use case, cache
     * and meta field.
     */
    private fun loadMaterialsFilteredByCurrentCategory() {
        when (category) {
            CellMaterialCategoryUI.CURRENT -> {
                loadCurrentMaterial()
            }
            CellMaterialCategoryUI.NEXT -> {
                loadMaterials(
                    nextMaterials,
                    { viewCellMaterialNextListUseCase(cellId) },
                    { meta, materials ->
                        nextMeta = meta
                        nextMaterials.addAll(materials)
                    }
                )
            }
            CellMaterialCategoryUI.PREVIOUS -> {
                loadMaterials(
                    previousMaterials,
                    { viewCellMaterialPreviousListUseCase(cellId) },
                    { meta, materials ->
                        previousMeta = meta
                        previousMaterials.addAll(materials)
                    }
                )
            }
        }
    }

    /**
     * Appends the page after the stored offset for the selected tab; the current tab has no pages,
     * so nothing happens.
     */
    private fun loadNextMaterialPage() {
        when (category) {
            CellMaterialCategoryUI.NEXT -> {
                loadNextMaterials(
                    { viewCellMaterialNextListUseCase(cellId, nextMeta!!.offset()) },
                    { meta, materials ->
                        nextMeta = meta
                        nextMaterials.addAll(materials)
                    }
                )
            }

            CellMaterialCategoryUI.PREVIOUS -> {
                loadNextMaterials(
                    { viewCellMaterialPreviousListUseCase(cellId, previousMeta!!.offset()) },
                    { meta, materials ->
                        previousMeta = meta
                        previousMaterials.addAll(materials)
                    }
                )
            }

            else -> Unit
        }
    }

    private fun loadNextMaterials(
        getMaterialsUseCase: suspend () -> Result<PagedList<CellMaterial>>,
        onMaterialsLoaded: (Duration, List<MaterialCellUI>) -> Unit
    ) {
        // Cancelling here also stops a full tab load still running, and a running page load is
        // replaced by this one.
        job.cancelChildren()

        viewModelScope.launch(Dispatchers.Main + job) {
            // Loading is posted from inside the coroutine, so isLoading reports it only once the
            // launched block has started.
            _pagingState.value = Event(DonationState.Loading())

            when (val result = getMaterialsUseCase()) {
                is Result.Success -> {
                    val materials = toCellMaterialsUIMapper.map(result.data.items)

                    // Meta is replaced with the new page's metadata, so the next offset and
                    // hasMorePages follow the latest response.
                    onMaterialsLoaded(result.data.meta, materials)

                    _pagingState.value = Event(DonationState.Success(materials))
                }

                is Result.Error -> {
                    _pagingState.value = Event(DonationState.Error(toErrorMessage(result)))
                }
            }
        }
    }

    /**
     * True while either stream's latest event is Loading, whether or not that event was already
     * handled.
     */
    fun isLoading() =
        _materialsState.value?.peekContent() is DonationState.Loading ||
            _pagingState.value?.peekContent() is DonationState.Loading

    private fun loadTitle() {
        // Launched without the shared job, so material loads never cancel the title request.
        viewModelScope.launch {
            val decorate = defaultNomenclatureDecorate()

            // Setting the title does not rebuild the category labels; setupMaterialCategories has
            // to run after it to use the loaded title.
            title.value = getNomenclatureValueUseCase(decorate)
        }
    }

    fun refresh() {
        // Re-runs the selected tab's load, which for a cached tab re-emits what is already held.
        loadMaterialsFilteredByCurrentCategory()
    }

    fun loadNextPage() {
        // Runs for whichever tab is selected when called.
        loadNextMaterialPage()
    }

    fun setupMaterialCategories() {
        viewModelScope.launch {
            // Built in a coroutine because building may suspend; the result replaces the whole
            // category list.
            _categoriesState.value = buildCategoryItems()
        }
    }
}
