/*
 * Shows the download home or a single folder's downloads. onCreateView reads the folder arguments
 * and asks the shared view model to fetch that content, and onViewCreated sets up the toolbar and
 * starts observing the view model state. On each successful state, the list and folder child
 * fragments are added to the activity's fragment manager if they are missing, and the list
 * fragment is given this fragment and its binding. Category buttons come from the list fragment's
 * view model. Picking one updates the cursor, reloads the list and fetches again with that
 * category and the folder path.
 */
package br.com.velrerix.presentation.download.fragments.download_home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.databinding.DownloadHomeFragmentBinding as DownloadHomeBinding
import br.com.velrerix.domain.model.download.DownloadPage as DownloadFolderContent
import br.com.velrerix.presentation.base.components.CategoryButtonItem
import br.com.velrerix.presentation.download.fragments.download_list.DownloadListFragment
import br.com.velrerix.presentation.download.fragments.download_list.DownloadListFrom
import br.com.velrerix.presentation.download.fragments.download_list.DownloadListParams
import br.com.velrerix.presentation.download.fragments.download_list.DownloadListType
import br.com.velrerix.presentation.download.fragments.folder_list.DownloadFolderListFragment
import br.com.velrerix.presentation.download.pages.download_search.DownloadSearchActivity
import br.com.velrerix.presentation.home.pro.HomeProActivity
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.status.DarkerStatusBarFragment

class DownloadHomeFragment :
  DarkerStatusBarFragment(),
  HomeProActivity.HomeNavigationFragment,
  DownloadCategoriesHost {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of the same
     * activity see the same state.
     */
    private val viewModel by sharedViewModel<DownloadHomeViewModel>()
    lateinit var binding: DownloadHomeBinding

    /**
     * Assigned only inside the state observer, so it stays null until the first SUCCESS; until
     * then the safe calls in the category methods do nothing.
     */
    private var listFragment: DownloadListFragment? = null

    /**
     * Null means the home list, whether the argument was 0 or absent; any other value selects the
     * GET parameters carrying this id.
     */
    private var folderContentId: Int? = null
    private var homeUpEnabled = false
    /**
     * Empty when no folder path argument was passed; it is still sent with every category fetch
     * and to the search screen.
     */
    private var folderPath: String = ""
    private var folderName: String = ""

    override val toolbar: Toolbar
        get() = binding.toolbarDefault.toolbar

    override val title: String
        get() {
            // With no folder name, as on the home screen, the generic download label is used.
            return folderName.ifEmpty { getString(R.string.option_download) }
        }

    override fun setupCategoriesListener() {
        // Id 0 fetches with a null category and sets the has-items flag; any other id fetches with
        // that category id and clears the flag.
        binding.downloadListCategories.setOnClickListener { category ->
            viewModel.updateCursor(category.id)
            listFragment?.reloadList()
            // Id 0 is the "all" filter
            if (category.id == 0L) {
                listFragment?.viewModel?.fetchData(null, null, folderPath)
                viewModel.setHasItems()
            } else {
                listFragment?.viewModel?.fetchData(null, category.id, folderPath)
                viewModel.clearHasItems()
            }
        }
    }

    override fun setupCategories() {
        val allCategoryItem = CategoryButtonItem(
            id = 0,
            title = null,
            titleRes = R.string.news_list_filter_all
        )
        // This only subscribes if the list fragment already exists. Null emissions are ignored,
        // and an empty category list hides the content.
        listFragment?.viewModel?.getCategoryList()?.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.items.isNotEmpty()) {
                    // The "all" item first (selected at the start), then the categories.
                    binding.downloadListCategories.setItems(
                        listOf(allCategoryItem) + it.items.map { category ->
                            CategoryButtonItem(
                                id = category.id,
                                title = category.title
                            )
                        }
                    )
                } else {
                    viewModel.hideContent()
                }
            }
        }
    }

    private fun setupFragments() {
        // For example, argument 0 becomes null here and gives RECEIVE parameters with no id, while
        // argument 12 gives GET parameters with folderContentId 12.
        val downloadListParams = when (folderContentId) {
            null, 0 -> {
                DownloadListParams(
                    type = DownloadListType.HOME_OR_FOLDER_RELATED_LIST,
                    from = DownloadListFrom.RECEIVE,
                    isLogged = true
                )
            }
            else -> {
                DownloadListParams(
                    type = DownloadListType.HOME_OR_FOLDER_RELATED_LIST,
                    from = DownloadListFrom.GET,
                    isLogged = true,
                    folderContentId = folderContentId
                )
            }
        }

        viewModel.state.observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                // The cast assumes a SUCCESS state always carries a download page; any other type
                // throws ClassCastException.
                val downloadContent = it.data as DownloadFolderContent

                val supportFragmentManager = requireActivity().supportFragmentManager
                // Looking up the container first reuses a fragment the manager restored, so no
                // duplicate list is added.
                listFragment = supportFragmentManager.findFragmentById(R.id.download_home_list_fragment) as? DownloadListFragment
                if (listFragment == null) {
                    listFragment = DownloadListFragment().apply {
                        // The new fragment gets the parameters and the items already fetched here
                        // as its arguments.
                        arguments = bundleOf(
                            "br.com.velrerix.presentation.download.fragments.download_list.download_list_params" to downloadListParams,
                            "FIRST_PAGING_ITEMS" to downloadContent.items
                        )
                    }
                    // commit() runs later, but listFragment is assigned at once, so the binding
                    // and host calls below still reach it.
                    supportFragmentManager.beginTransaction()
                        .add(R.id.download_home_list_fragment, listFragment!!).commit()
                }

                // The folder fragment is added only once, so later SUCCESS emissions do not pass
                // it new folder data.
                if (supportFragmentManager.findFragmentById(R.id.download_home_folders_fragment) == null) {
                    supportFragmentManager.beginTransaction()
                        .add(
                            R.id.download_home_folders_fragment, DownloadFolderListFragment::class.java, bundleOf(
                                "DOWNLOAD_FOLDER_LIST" to downloadContent.folders
                            )
                        )
                        .commit()
                }

                // Runs on every SUCCESS emission, whether the list fragment was created here or
                // restored by the fragment manager.
                listFragment?.setHomeBinding(binding)
                listFragment?.setHomeFragment(this)

                when {
                    // Only the items decide visibility, so a page that has folders but no items
                    // still hides the content.
                    downloadContent.items.isNotEmpty() -> viewModel.showContent()
                    else -> viewModel.hideContent()
                }
            }
        }
    }

    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarDefault.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(homeUpEnabled)

        // Uses the title getter, so a folder name wins over the default label.
        requireActivity().title = title
    }

    override fun consumeBackPress(): Boolean {
        // Returning false leaves back handling to the host.
        return false
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_downloads_home_search, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DownloadHomeBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@DownloadHomeFragment.viewModel
        }

        // Without this, onCreateOptionsMenu is not called and the search action never appears.
        setHasOptionsMenu(true)

        arguments?.let {
            // getInt returns 0 for a missing key, which is then mapped to null like the home case.
            val contentId = it.getInt("DOWNLOAD_FOLDER_CONTENT_ID")
            folderContentId = when (contentId) {
                0 -> null
                else -> contentId
            }
            folderPath = it.getString("DOWNLOAD_FOLDER_PATH", "")
            folderName = it.getString("DOWNLOAD_FOLDER_NAME", "")
            homeUpEnabled = it.getBoolean("br.com.velrerix.home_up_enabled_bundle_arg", false)
        }

        // The fetch starts here, before the observer is attached in onViewCreated. The observer
        // added later still receives the latest state, and each new view starts another fetch.
        viewModel.fetchData(folderContentId)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Search opens with the current folder path; any other item falls through to the default
        // handling.
        if (item.itemId == R.id.action_search) {
            requireContext().startActivity(
                Intent(context, DownloadSearchActivity::class.java).apply {
                    putExtra("DOWNLOAD_FOLDER_PATH", folderPath)
                }
            )
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // After recreation the child fragments are restored by the activity's fragment manager,
        // and setupFragments picks up the restored list fragment instead of adding a new one.
        setupFragments()
    }

    /**
     * Nothing needs to happen when the home navigation shows this fragment.
     */
    override fun onFragmentShown() {}
}
