package br.com.velrerix.presentation.cell.management.dashboard

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.DashboardCellActivityBinding
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The screen the menu opens for this module: a plain screen whose title is the menu's
 * "EXTRA_TITLE" extra, or the module's own name without it.
 */
class DashboardCellActivity : AppCompatActivity() {

    private val screenTitle: String
        get() = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.menu_screen_title_dashboard_cell)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<DashboardCellActivityBinding>(this, R.layout.dashboard_cell_activity)
        title = screenTitle
    }

    companion object {
        /** The toolbar title the menu hands over. */
        const val EXTRA_TITLE = "EXTRA_TITLE"
    }
}
