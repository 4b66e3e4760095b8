package br.com.velrerix.presentation.tertiarygroup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChooseTertiaryGroupActivityBinding
import app.ui.SnackbarHelper2
import br.com.velrerix.presentation.base.activity.BaseColoredStatusBarActivity
import br.com.velrerix.presentation.model.PagedListStateUI
import br.com.velrerix.presentation.model.PagedListStateUI.PageType
import br.com.velrerix.vndvivendonovodeus.R
import databindingdelegate.ActivityBindingFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import pagination.PagingInfo

/**
 * Lets the member search and choose their church (tertiary group). The list loads page by page
 * as it scrolls; typing in the search field starts a new search. Choosing a church finishes the
 * screen with RESULT_OK and the church's resource URI and name in GROUP_URI_SELECTED and
 * GROUP_NAME_SELECTED; a church that cannot be chosen only shows a message.
 */
class ChooseTertiaryGroupActivity : BaseColoredStatusBarActivity() {

    private val binding by ActivityBindingFactory.create<ChooseTertiaryGroupActivityBinding>(R.layout.choose_tertiary_group_activity)
    private val viewModel by viewModel<ChooseTertiaryGroupViewModel>()

    /**
     * Created before onCreate; the lambda reads viewModel only on a tap, when it exists.
     */
    private val adapter = TertiaryGroupAdapter(onItemClick = { viewModel.onGroupClick(it) })

    /** The paging of the list shown, read to know whether a further page exists. */
    private var pagingInfo: PagingInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.lifecycleOwner = this
        setupToolbar(binding.toolbar)
        setupList()
        setupSearch()
        observeState()
        observeEvents()

        // The view model outlives a rotation: the first page is asked only when nothing was
        // loaded yet.
        if (viewModel.pageState.value == null) viewModel.refresh()
    }

    private fun setupList() {
        val layoutManager = LinearLayoutManager(this)
        binding.rvGroups.layoutManager = layoutManager
        binding.rvGroups.adapter = adapter
        binding.rvGroups.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls ask for more; layout passes report dy 0.
                if (dy <= 0) return
                val last = layoutManager.findLastVisibleItemPosition()
                // E.g. with 20 rows the next page is asked once row 15 (0-based) is visible.
                if (last >= adapter.itemCount - LOAD_MORE_THRESHOLD) loadMoreIfAny()
            }
        })
    }

    /** Asks the next page only while the list shown is complete and the server names one. */
    private fun loadMoreIfAny() {
        // Not while a page is loading or failed, so scrolling neither stacks requests nor skips
        // the retry.
        if (viewModel.pageState.value !is PagedListStateUI.Success) return
        // A null next means the last page is shown.
        if (pagingInfo?.next == null) return
        viewModel.loadNextPage()
    }

    private fun setupSearch() {
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Trimmed, so spaces at either end do not change the query; every edit reaches
                // updateQuery.
                viewModel.updateQuery(s?.toString()?.trim().orEmpty())
            }
        })
    }

    private fun observeState() {
        // Each state sets the whole screen: progress, message, retry button and rows.
        viewModel.pageState.observe(this) { state ->
            when (state) {
                is PagedListStateUI.Loading -> showLoading(state.type)
                is PagedListStateUI.Empty -> showMessage(state.message, retry = null)
                is PagedListStateUI.Error -> showMessage(state.message, retry = state.type)
                is PagedListStateUI.Success -> showList(state)
            }
        }
    }

    private fun showLoading(type: PageType) {
        // A first page replaces the list, so the old rows go while it loads.
        if (type == PageType.FIRST) adapter.submitList(emptyList())
        binding.progressBar.visibility = View.VISIBLE
        binding.txtMessage.visibility = View.GONE
        binding.btnRetry.visibility = View.GONE
    }

    /**
     * Shows [message]; with a [retry] page type the retry button asks that page again. A failed
     * further page keeps the rows already shown.
     */
    private fun showMessage(message: String, retry: PageType?) {
        binding.progressBar.visibility = View.GONE
        // Empty and a failed first page clear the rows; only a NEXT failure keeps them.
        if (retry != PageType.NEXT) adapter.submitList(emptyList())
        binding.txtMessage.text = message
        binding.txtMessage.visibility = View.VISIBLE
        if (retry == null) {
            binding.btnRetry.visibility = View.GONE
        } else {
            binding.btnRetry.visibility = View.VISIBLE
            // Set again each time, so the button always asks the page that failed last.
            binding.btnRetry.setOnClickListener {
                if (retry == PageType.FIRST) viewModel.refresh() else viewModel.loadNextPage()
            }
        }
    }

    private fun showList(state: PagedListStateUI.Success<TertiaryGroupSearchUI>) {
        // Updated only on Success, so while a page loads it still holds the previous page's info.
        pagingInfo = state.pagingInfo
        binding.progressBar.visibility = View.GONE
        binding.txtMessage.visibility = View.GONE
        binding.btnRetry.visibility = View.GONE
        // The view model hands the same growing list each time; a copy lets the adapter see the
        // new rows.
        adapter.submitList(state.list.toList())
    }

    private fun observeEvents() {
        // Each event's content is taken at most once, so observing again after a rotation does not
        // finish the screen again.
        viewModel.selectableEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { finishWithGroup(it) }
        }
        // Same once-only handling, so the warning is not shown twice for one tap.
        viewModel.unselectableEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                SnackbarHelper2.showWarning(this, getString(R.string.choose_tertiary_txt_unselectable, it.name))
            }
        }
    }

    private fun finishWithGroup(group: TertiaryGroupSearchUI) {
        // The resource URI is returned, not the id; e.g. id 42 gives "/api/v1/tertiary_group/42/".
        val data = Intent()
            .putExtra(EXTRA_GROUP_URI_SELECTED, resourceUriOf(group.id))
            .putExtra(EXTRA_GROUP_NAME_SELECTED, group.name)
        // The result is set before finish, so the caller receives it.
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    companion object {
        /** The request code PersonalDataActivity reads the chosen church under. */
        const val REQUEST_GROUP_SELECTION = 10900

        /**
         * The caller reads the result under these keys; they must match on both sides.
         */
        const val EXTRA_GROUP_URI_SELECTED = "GROUP_URI_SELECTED"
        const val EXTRA_GROUP_NAME_SELECTED = "GROUP_NAME_SELECTED"

        /** Rows left below the last visible one when the next page is asked. */
        private const val LOAD_MORE_THRESHOLD = 5

        /** The API's resource URI of a tertiary group, as the member's data names it. */
        fun resourceUriOf(id: Long): String = "/api/v1/tertiary_group/$id/"

        @JvmStatic
        fun startForResult(activity: Activity) {
            // The result comes back to the calling activity's onActivityResult under
            // REQUEST_GROUP_SELECTION.
            activity.startActivityForResult(
                Intent(activity, ChooseTertiaryGroupActivity::class.java),
                REQUEST_GROUP_SELECTION
            )
        }
    }
}
