/*
 * Keeps the state of one cell material detail screen as read-only LiveData: the toolbar title, the
 * material to show and a pending navigation choice. Construction builds the title, then either
 * publishes a material passed in or fetches one by URI on the IO dispatcher and maps it to display
 * form. A failed fetch is published as an error, and retry fetches the construction URI again.
 */
package br.com.velrerix.presentation.cell.management.material.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.DateHelper
import br.com.velrerix.presentation.common.RetryClickListener
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.usecase.nomenclature.GetNomenclatureValueUseCase
import br.com.velrerix.presentation.base.extensions.getString
import br.com.velrerix.presentation.cell.management.material.list.MaterialCellUI
import br.com.velrerix.vndvivendonovodeus.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import br.com.velrerix.presentation.model.Resource
import nomenclature.CellMaterialNomenclature
import material.CellMaterial
import usecase.ViewMaterialCellMaterialUseCase

class MaterialCellDetailViewModel(
        ui: MaterialCellUI?,
        private val materialCellResourceUri: String,
        private val cellName: String,
        private val viewMaterialCellMaterialUseCase: ViewMaterialCellMaterialUseCase,
        private val getNomenclatureValueUseCase: GetNomenclatureValueUseCase,
        application: Application
) :
        AndroidViewModel(application), RetryClickListener {
    private val title = MutableLiveData<String>()
    private val uiState = MutableLiveData<Resource<MaterialCellUI>>()
    /**
     * Starts at IDLE, so observers see no navigation until navigateTo is called.
     */
    private val navigationOption = MutableLiveData(MaterialCellDetailNavigationOption.IDLE)

    init {
        loadTitle()
        // A non-null ui is published as success with no fetch; only a null ui triggers
        // loadResource.
        ui?.let {
            uiState.postValue(Resource.success(ui))
        } ?: loadResource(materialCellResourceUri)
    }

    private fun mapToUi(cellMaterial: CellMaterial) : MaterialCellUI {
        val startDate = DateHelper.formatCalendar(cellMaterial.startDate, "dd/MM/yyyy")
        val endDate = DateHelper.formatCalendar(cellMaterial.endDate, "dd/MM/yyyy")

        // The combined line feed and tab pair is replaced first, so "a&#10;&#9;b" becomes "a b"
        // rather than "a  b"; a material with no file gets a null file name and an empty fileUrl.
        return MaterialCellUI(
                id = cellMaterial.id,
                title = cellMaterial.title,
                subtitle = getString(R.string.material_cell_hint_subtitle, startDate, endDate),
                // Encoded line feeds and tabs are shown as plain spaces
                description = cellMaterial.description
                        ?.replace("&#10;&#9;", " ")
                        ?.replace("&#10;", " ")
                        ?.replace("&#9;", " "),
                file = cellMaterial.file?.name,
                type = cellMaterial.type,
                fileUrl = cellMaterial.file?.url ?: ""
        )
    }

    fun loadResource(resourceUri: String) {
        // Loading is posted first, but a fast result posted before the main thread runs can
        // replace it, because postValue keeps only the latest pending value.
        uiState.postValue(Resource.loading())

        viewModelScope.launch(Dispatchers.IO) {
            // The error message is wrapped in a Throwable so the Resource carries it as the
            // failure cause.
            when (val result = viewMaterialCellMaterialUseCase.execute(resourceUri)) {
                is Result.Success ->
                    uiState.postValue(Resource.success(mapToUi(result.data)))
                is Result.Error ->
                    uiState.postValue(Resource.error(Throwable(result.message)))
            }
        }
    }

    fun navigateTo(option: MaterialCellDetailNavigationOption) {
        navigationOption.postValue(option)
    }

    /**
     * Retry reloads the URI given at construction, not any URI passed later to loadResource.
     */
    override fun onRetryClick() {
        loadResource(materialCellResourceUri)
    }

    fun getUiState(): LiveData<Resource<MaterialCellUI>> {
        return uiState
    }

    fun getNavigationOption(): LiveData<MaterialCellDetailNavigationOption> {
        return navigationOption
    }

    fun getTitle(): LiveData<String> {
        return title
    }

    fun getCellName(): String {
        return cellName
    }

    fun loadTitle() {
        viewModelScope.launch {
            // Runs on viewModelScope's default Main dispatcher; the nomenclature value fills the
            // first slot of the title pattern and the cell name fills the second.
            val nomenclature = getNomenclatureValueUseCase(CellMaterialNomenclature.decorate())
            val pageTitle = getString(R.string.material_cell_detail_toolbar_title_pattern, nomenclature, getCellName())
            title.postValue(pageTitle)
        }
    }
}
