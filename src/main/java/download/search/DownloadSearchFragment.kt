/*
 * Drives the download search screen. A child DownloadListFragment holds the view model and the
 * results, a SearchFragment supplies chosen queries, and the toolbar SearchView supplies typed
 * text. Text from either source goes through search(), which calls fetchData on binding.viewModel,
 * so nothing is fetched until refreshBindingModel has copied the list fragment's viewModel into
 * the binding. Scrolling the NestedScrollView exactly to its bottom asks the list fragment for
 * more rows. Setup runs in onViewCreated in this order: toolbar, scroll listener, menu, then the
 * list and search fragments.
 */
package download.search

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.core.widget.NestedScrollView
import app.databinding.DownloadSearchFragmentBinding as DownloadSearchBinding
import app.util.AnalyticsTracker
import br.com.velrerix.domain.model.search.SearchType
import br.com.velrerix.presentation.download.fragments.download_list.DownloadListFragment
import br.com.velrerix.presentation.download.fragments.download_list.DownloadListFrom
import br.com.velrerix.presentation.download.fragments.download_list.DownloadListParams
import br.com.velrerix.presentation.download.fragments.download_list.DownloadListType
import br.com.velrerix.presentation.search.SearchFragment
import br.com.velrerix.presentation.search.SearchRequest
import br.com.velrerix.presentation.search.SearchResultListener
import br.com.velrerix.vndvivendonovodeus.R
import org.apache.commons.lang.StringUtils
import br.com.velrerix.domain.model.search.SearchQuery
import ui.status.DarkerStatusBarFragment

class DownloadSearchFragment : DarkerStatusBarFragment(), SearchResultListener {
    /**
     * These fixed parameters are passed unchanged to DownloadListFragment.newInstance each time
     * showDownloadList creates a list.
     */
    private val listParams = DownloadListParams(DownloadListType.SEARCH_LIST, DownloadListFrom.RECEIVE)
    private var searchView: SearchView? = null

    private var downloadListFragment: DownloadListFragment? = null

    private lateinit var binding: DownloadSearchBinding

    /**
     * Read from the DOWNLOAD_FOLDER_PATH argument in onCreateView and sent with every fetch; stays
     * null when there are no arguments or no such key.
     */
    private var folderPath: String? = null

    /**
     * binding.viewModel stays null until this runs, and search() then does nothing. It is called
     * after the list fragment's commit, or after the restored fragment is found again following
     * recreation.
     */
    private fun refreshBindingModel() {
        binding.viewModel = downloadListFragment?.viewModel
    }

    private fun loadMoreOnBottom(view: NestedScrollView) {
        val lastChild = view.getChildAt(view.childCount - 1)

        // This is zero only when the last child's bottom edge lines up with the bottom of the
        // visible area. For example, a child bottom of 2000, a view height of 800 and a scrollY of
        // 1200 give 0 and load more; any other position loads nothing.
        val diff: Int = (lastChild.bottom - (view.height + view.scrollY))
        if (diff == 0) {
            downloadListFragment?.loadMore()
        }
    }

    /**
     * The trimmed text is fetched. Loading turns on for any non-empty text and off for an empty
     * one.
     */
    private fun search(searchQuery: String) {
        binding.viewModel?.fetchData(StringUtils.trim(searchQuery), folderPath = folderPath)
        binding.viewModel?.setLoading(searchQuery.isNotEmpty())
    }

    private fun trackScreenView() {
        val tracker = AnalyticsTracker()
        tracker.putString("screen_name", "download_search")
        // Logs a screen_view event tagged download_search. onResume calls this, so the event fires
        // each time the screen returns to the foreground.
        tracker.logEvent(requireContext(), "screen_view")
    }

    private fun showDownloadList() {
        // The field is set before the transaction so later loadMore calls reach this instance. Its
        // viewModel is copied into the binding only in runOnCommit, after the commit has run.
        downloadListFragment = DownloadListFragment.newInstance(listParams)

        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.download_search_download_list_fragment, downloadListFragment!!)
            .runOnCommit { refreshBindingModel() }
            .commit()
    }

    /**
     * Casts the host to AppCompatActivity, so a host of any other type throws ClassCastException.
     * The title reuses the search hint string.
     */
    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.includeToolbar.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        requireActivity().title = getString(R.string.download_home_toolbar_search_hint)
    }

    private fun setupSearchMenu() {
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Add menu items here
                    menuInflater.inflate(R.menu.menu_downloads_search, menu)
                    // searchView is assigned only here, when the menu is built, and stays null
                    // before that.
                    val item = menu.findItem(R.id.action_search)
                    setupSearchView(item)
                }

                // Returning false leaves every menu selection, including home-as-up, to other
                // handlers.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Handle the menu selection
                    return false
                }
            }
        )
    }

    private fun setupScrollListener() {
        val nestedScrollView = binding.scrollView
        // Runs on every scroll change in the view tree, so the bottom check is repeated on each
        // one.
        nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            loadMoreOnBottom(nestedScrollView)
        }
    }

    private fun setupSearchView(item: MenuItem) {
        searchView = item.actionView as SearchView
        // Lets the expanded field fill the whole toolbar width instead of being capped.
        searchView?.maxWidth = Int.MAX_VALUE
        searchView?.queryHint = getString(R.string.download_home_toolbar_search_hint)
        searchView?.setIconifiedByDefault(true)

        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            // Collapsing the search field finishes the whole activity, so closing the search means
            // leaving the screen.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                requireActivity().finish()
                return false
            }

            @SuppressLint("ServiceCast")
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                val actionView = item.actionView
                actionView?.requestFocus()

                // Looks up the input method service so the keyboard is forced up while the
                // expanded field has focus.
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(requireView(), InputMethodManager.SHOW_FORCED)
                return true
            }
        })

        // Opens the field at once, without waiting for the icon to be tapped.
        searchView?.onActionViewExpanded()

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting drops focus and saves the query right away. Returning false keeps the
            // SearchView's default submit handling.
            override fun onQueryTextSubmit(query: String): Boolean {
                searchView?.clearFocus()
                binding.viewModel?.saveSearch(query)
                return false
            }

            // Every text change triggers a fetch, while saving that text is left to the delayed
            // saveSearchAfterDelayTime.
            override fun onQueryTextChange(newText: String): Boolean {
                search(newText)
                binding.viewModel?.saveSearchAfterDelayTime(newText)
                return false
            }
        })
    }

    private fun showSearchFragment() {
        // Passing this as the listener sends queries picked in SearchFragment back through
        // onResult.
        val searchFragment = SearchFragment(
            SearchRequest(
                SearchType.DOWNLOADS,
                this
            )
        )

        // This fragment is replaced on every onViewCreated, including after recreation. The list
        // fragment, by contrast, is only added when there is no saved state.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.search_fragment, searchFragment)
            .commit()
    }

    /**
     * Passing false updates the text without submitting it, so onQueryTextSubmit and its
     * saveSearch do not run.
     */
    private fun setSearchQuery(query: String) {
        searchView?.setQuery(query, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DownloadSearchBinding.inflate(inflater)
        // Using the view lifecycle owner means LiveData bound in the layout updates only while the
        // view exists.
        binding.lifecycleOwner = this.viewLifecycleOwner

        arguments?.let {
            folderPath = it.getString("DOWNLOAD_FOLDER_PATH", null)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupScrollListener()
        setupSearchMenu()

        // On first creation a new list fragment is added. After recreation the fragment manager
        // has already restored it, so it is looked up by its container id and rebound instead of
        // being added twice.
        if (savedInstanceState == null) {
            showDownloadList()
        } else {
            downloadListFragment = requireActivity().supportFragmentManager
                .findFragmentById(R.id.download_search_download_list_fragment) as? DownloadListFragment
            refreshBindingModel()
        }
        showSearchFragment()
    }

    /**
     * A query picked in SearchFragment is fetched directly and then shown in the toolbar field.
     * The field is left unchanged while searchView is still null.
     */
    override fun onResult(searchQuery: SearchQuery) {
        search(searchQuery.text)
        setSearchQuery(searchQuery.text)
    }
}
