package br.com.velrerix.presentation.kids

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.kids.Kid
import br.com.velrerix.presentation.kids.screens.home.KidsHomeViewModel
import br.com.velrerix.vndvivendonovodeus.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.DonationState

/**
 * The kids home the menu opens (issue 13, J47): its title is the menu's "EXTRA_TITLE" extra, or
 * the module's own name without it; below it the member's kids from [KidsHomeViewModel] (name,
 * nickname and age), a "no kids" text, or the error with a retry.
 */
class KidsHomeActivity : AppCompatActivity() {

    private val viewModel: KidsHomeViewModel by viewModel()

    private val screenTitle: String
        get() = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.menu_screen_title_kids_home)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kids_home)
        findViewById<TextView>(R.id.text_screen_title).text = screenTitle
        title = screenTitle
        findViewById<Button>(R.id.button_kids_retry).setOnClickListener { viewModel.reloadKidsList() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiStateFlow.collect { show(it) }
            }
        }
    }

    private fun show(state: DonationState<Any>?) {
        val list = findViewById<LinearLayout>(R.id.layout_kids_list)
        val status = findViewById<TextView>(R.id.text_kids_status)
        val retry = findViewById<Button>(R.id.button_kids_retry)
        retry.visibility = View.GONE
        when (state) {
            is DonationState.Loading -> status.setText(R.string.kids_home_loading)
            is DonationState.Error -> {
                status.setText(R.string.kids_home_error)
                retry.visibility = View.VISIBLE
            }
            is DonationState.Success -> {
                @Suppress("UNCHECKED_CAST")
                val kids = (state.data as PagedList<Kid>).items
                list.removeAllViews()
                kids.forEach { kid -> list.addView(kidRow(kid)) }
                status.text = if (kids.isEmpty()) getString(R.string.kids_home_empty) else ""
            }
            else -> status.text = ""
        }
    }

    private fun kidRow(kid: Kid) = TextView(this).apply {
        val nickname = kid.nickname?.takeIf { it.isNotBlank() }?.let { " ($it)" }.orEmpty()
        val age = kid.age?.let { resources.getQuantityString(R.plurals.kids_home_age, it, it) }.orEmpty()
        text = listOfNotNull(kid.fullName.orEmpty() + nickname, age.takeIf { it.isNotEmpty() }).joinToString(" - ")
        textSize = 16f
        setPadding(0, 12, 0, 12)
    }

    companion object {
        /** The toolbar title the menu hands over. */
        const val EXTRA_TITLE = "EXTRA_TITLE"
    }
}
