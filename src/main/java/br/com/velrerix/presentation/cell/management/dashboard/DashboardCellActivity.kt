package br.com.velrerix.presentation.cell.management.dashboard

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.DashboardCellActivityBinding
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.cell.Cell
import br.com.velrerix.domain.model.cell.CellMember
import br.com.velrerix.domain.usecase.nomenclature.GetNomenclatureValueUseCase
import br.com.velrerix.presentation.cell.management.material.list.MaterialCellActivity
import br.com.velrerix.presentation.cell.management.report.list.ReportCellMeetingActivity
import br.com.velrerix.presentation.cell.management.report.list.ReportCellMeetingCategoryUI
import br.com.velrerix.vndvivendonovodeus.R
import cellusecases.CellUseCase
import kotlinx.coroutines.launch
import nomenclature.NomenclatureDecorate
import org.koin.android.ext.android.inject

/**
 * The member's cell as the home's CELLS menu opens it: its name, leaders and auxiliaries, how
 * many take part, the meetings still to report and its material, with the way to the materials
 * and to the meetings' reports (opening on the pending ones when there are any).
 * Its title is the menu's "EXTRA_TITLE" extra, or the module's own name without it; the texts
 * follow the church's nomenclature (CellDashboardHints).
 */
class DashboardCellActivity : AppCompatActivity() {

    private val cellUseCase: CellUseCase by inject()
    private val nomenclature: GetNomenclatureValueUseCase by inject()
    private lateinit var binding: DashboardCellActivityBinding

    private val screenTitle: String
        get() = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.menu_screen_title_dashboard_cell)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.dashboard_cell_activity)
        title = screenTitle
        lifecycleScope.launch { load() }
    }

    private suspend fun hint(decorate: NomenclatureDecorate) = nomenclature(decorate)

    private fun names(members: List<CellMember>?) = members.orEmpty().joinToString { it.name }

    private suspend fun load() {
        when (val result = cellUseCase()) {
            is Result.Success -> result.data.firstOrNull()?.let { show(it) }
                ?: run { binding.dashboardCellMessage.text = hint(CellDashboardHints.loadingEmptyHint) }
            is Result.Error -> binding.dashboardCellMessage.text =
                result.message ?: getString(
                    if (result.type == Result.Error.Type.NETWORK) R.string.error_internet_unavailable else R.string.error_internet_generic
                )
        }
    }

    private suspend fun show(cell: Cell) {
        binding.dashboardCellName.text = cell.name
        binding.dashboardCellLeaders.text = getString(R.string.dashboard_cell_pattern_people, hint(CellDashboardHints.leadersHint), names(cell.leaders)) +
            if (cell.auxiliaries.isNullOrEmpty()) "" else "\n" + getString(R.string.dashboard_cell_pattern_people, hint(CellDashboardHints.auxiliariesHint), names(cell.auxiliaries))
        binding.dashboardCellMembers.text = getString(R.string.dashboard_cell_pattern_members, cell.participants.orEmpty().size)
        binding.dashboardCellPendingReports.text = getString(R.string.dashboard_cell_pattern_pending_reports, cell.pendingReports)
        binding.dashboardCellMaterial.text = hint(
            if (cell.currentMaterialResourceUri.isNullOrEmpty()) CellDashboardHints.noMaterialHint else CellDashboardHints.materialAvailableHint
        )
        binding.dashboardCellMaterialButton.text = hint(CellDashboardHints.seeMaterialHint)
        binding.dashboardCellMaterialButton.visibility = View.VISIBLE
        binding.dashboardCellMaterialButton.setOnClickListener {
            MaterialCellActivity.start(this, cell.id, cell.name, cell.id.toString())
        }
        binding.dashboardCellReportsButton.visibility = View.VISIBLE
        binding.dashboardCellReportsButton.setOnClickListener {
            ReportCellMeetingActivity.start(
                this, cell.id, cell.name,
                if (cell.pendingReports > 0) ReportCellMeetingCategoryUI.PENDING else ReportCellMeetingCategoryUI.ALL
            )
        }
    }

    companion object {
        /** The toolbar title the menu hands over. */
        const val EXTRA_TITLE = "EXTRA_TITLE"
    }
}
