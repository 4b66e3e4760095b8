package br.com.velrerix.presentation.preach.pages.preach_home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import app.databinding.PreachHomeFragmentBinding
import br.com.velrerix.presentation.base.components.CategoryButtonGroupView
import br.com.velrerix.presentation.base.components.CategoryButtonItem
import br.com.velrerix.presentation.home.pro.HomeProActivity
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.presentation.preach.fragments.preach_series_list.PreachSeriesListFragment
import br.com.velrerix.presentation.preach.fragments.preach_series_list.PreachSeriesListParams
import br.com.velrerix.presentation.preach.fragments.preach_series_list.PreachSeriesListType
import br.com.velrerix.presentation.preach.pages.search.PreachSearchActivity
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The preach module's home: a toolbar over one container for each [PreachHomeTab] (highlighted,
 * recently played, small group, most popular, recently added), then the categories, the chosen
 * one's series below them (the first's until another is tapped). Shown as the home's second tab
 * ([HomeProActivity]) or on its own in [PreachHomeActivity]. A list that fails shows the home's
 * error; its tap loads the lists again, up to the view model's retry limit. The toolbar's search
 * action opens [PreachSearchActivity].
 */
class PreachHomeFragment : Fragment(), HomeProActivity.HomeNavigationFragment {

    private lateinit var binding: PreachHomeFragmentBinding

    private val viewModel: PreachHomeViewModel by viewModel {
        val store = viewModelStore
        parametersOf(PreachHomeParams { hosts[store]?.get()?.reloadTabs() })
    }

    override val title: String
        get() = getString(R.string.preach_home_title)

    override val toolbar: Toolbar
        get() = binding.preachHomeToolbar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PreachHomeFragmentBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_downloads_home_search, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            startActivity(Intent(requireContext(), PreachSearchActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        hosts[viewModelStore] = WeakReference(this)
        val error = view.findViewById<TextView>(R.id.preach_home_error)
        error.setOnClickListener { viewModel.onRetryClick() }
        viewModel.status.observe(viewLifecycleOwner) {
            error.visibility = if (it.status == Status.ERROR) View.VISIBLE else View.GONE
        }
        if (savedInstanceState == null) reloadTabs(counted = false)
        val categories = view.findViewById<CategoryButtonGroupView>(R.id.preach_home_categories)
        categories.setOnClickListener { openCategory(it) }
        viewModel.categoryList.observe(viewLifecycleOwner) { page ->
            val items = page?.items.orEmpty().map { CategoryButtonItem((it.id ?: 0).toLong(), it.title) }
            categories.setItems(items)
            if (childFragmentManager.findFragmentById(R.id.preach_home_category_fragment) == null) items.firstOrNull()?.let { openCategory(it) }
        }
    }

    private fun openCategory(item: CategoryButtonItem) {
        val category = PreachSeriesListParams.Category(item.id.toInt(), item.label(requireContext()))
        childFragmentManager.beginTransaction().replace(R.id.preach_home_category_fragment,
            PreachSeriesListFragment.newInstance(PreachSeriesListParams(PreachSeriesListType.CATEGORY, category))).commit()
    }

    /** A list of the home failed: the home shows its error (once, until the next retry). */
    fun onListFailed() {
        if (viewModel.status.value?.status != Status.ERROR) viewModel.showError()
    }

    private fun reloadTabs(counted: Boolean = true) {
        if (counted) viewModel.incrementRetry()
        val transaction = childFragmentManager.beginTransaction()
        PreachHomeTab.createTabs().forEach { tab -> transaction.replace(tab.viewId, tab.fragment) }
        transaction.commit()
    }

    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        // On its own screen the activity's title (the menu's) stays.
        if (requireActivity() !is PreachHomeActivity) requireActivity().title = title
    }

    override fun onFragmentShown() {
    }

    /** Back presses are left to the activity. */
    override fun consumeBackPress(): Boolean = false

    private companion object {
        /** The fragment now showing each view model store's home, so a retry reaches the current one. */
        val hosts = WeakHashMap<ViewModelStore, WeakReference<PreachHomeFragment>>()
    }
}
