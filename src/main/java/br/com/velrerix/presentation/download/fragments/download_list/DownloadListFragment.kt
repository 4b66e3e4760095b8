/*
 * Shows one paged list of downloads and keeps it in step with its view model. Each new page goes
 * to the adapter, which replaces the rows when the offset is 0 and appends otherwise. Loading,
 * error, empty, category and open-file states drive the progress bar, the message line, the home's
 * filter and a file viewer. The host calls setHomeBinding and setHomeFragment. Categories are set
 * up once, when the host is known and the view exists, whichever comes last. reloadList and
 * loadMore are called from outside; the fragment itself does not page on scroll.
 */
package br.com.velrerix.presentation.download.fragments.download_list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DownloadHomeFragmentBinding
import app.databinding.DownloadListFragmentBinding
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.download.Download
import br.com.velrerix.presentation.download.fragments.download_home.DownloadCategoriesHost
import br.com.velrerix.presentation.download.pages.download_detail.DownloadDetailActivity
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A list of downloads, set up by the [DownloadListParams] in its arguments. A list that receives
 * its items gets its first page in the arguments too ("FIRST_PAGING_ITEMS"); further pages come
 * through [loadMore]. Hosted by the downloads home, it fills the home's category filter once its
 * view model exists. A tapped download opens its detail.
 */
class DownloadListFragment : Fragment() {

    /**
     * Built on first access from the params in arguments, so arguments must be set (as newInstance
     * does) before this is first read. Missing params are passed on as null.
     */
    val viewModel: DownloadListViewModel by viewModel(parameters = { parametersOf(listParams()) })

    private lateinit var binding: DownloadListFragmentBinding
    /**
     * A download without an id does nothing when tapped.
     */
    private val adapter = DownloadListAdapter { download ->
        download.id?.let { startActivity(DownloadDetailActivity.intent(requireContext(), it)) }
    }

    private var homeBinding: DownloadHomeFragmentBinding? = null
    private var homeFragment: DownloadCategoriesHost? = null
    /**
     * Ensures the host's listener and categories are set up at most once per fragment instance,
     * even though both setHomeFragment and onViewCreated can reach setupHostCategories.
     */
    private var categoriesSetUp = false
    /**
     * The last page handed to the adapter, compared by identity. The adapter keeps its rows across
     * view recreation, so this stops a redelivered page from being appended a second time.
     */
    private var shownPage: Any? = null

    @Suppress("DEPRECATION")
    private fun listParams(): DownloadListParams? =
        arguments?.getSerializable(PARAMS_KEY) as DownloadListParams?

    fun setHomeBinding(binding: DownloadHomeFragmentBinding) {
        homeBinding = binding
    }

    fun setHomeFragment(host: DownloadCategoriesHost) {
        homeFragment = host
        // Before the view exists, onViewCreated does the setup instead.
        if (view != null) setupHostCategories()
    }

    /**
     * Clears the shown downloads before the list is fetched again (a new category picked).
     */
    fun reloadList() {
        // Only the adapter is emptied; shownPage is left as it is, so the next fetched page, a new
        // object, fills the list.
        adapter.clear()
    }

    fun loadMore() {
        viewModel.loadMore()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DownloadListFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.downloadListRecycler.layoutManager = LinearLayoutManager(requireContext())
        // With nested scrolling off, the RecyclerView does not take part in a parent's scrolling.
        binding.downloadListRecycler.isNestedScrollingEnabled = false
        binding.downloadListRecycler.adapter = adapter
        binding.downloadListTitle.setText(viewModel.getTitleResId())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeding runs only on a fresh start. After recreation the view model still holds its
        // list, and feeding the argument page again would replace it.
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val firstItems = arguments?.getSerializable(FIRST_PAGING_ITEMS_KEY) as List<Download>?
            if (firstItems != null) {
                // The argument items are wrapped with the view model's default pagination and
                // posted through the same list LiveData that fetched pages use.
                viewModel.updateDownloadList(PagedList(viewModel.createDefaultPagination(), firstItems))
            }
        }

        viewModel.getDownloadList().observe(viewLifecycleOwner) { list ->
            if (list != null && list !== shownPage) {
                shownPage = list
                // For example, a page at offset 20 is appended after the 20 rows already shown,
                // while offset 0 replaces them.
                adapter.submit(list.items, list.meta.offset == 0L)
            }
        }
        // Both this and the list state below set the progress bar, so whichever emits last decides
        // its visibility.
        viewModel.getLoadingStateLiveData().observe(viewLifecycleOwner) { loading ->
            binding.downloadListProgress.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        viewModel.getDownloadListStateLiveData().observe(viewLifecycleOwner) { state ->
            when (state.status) {
                // Only the error message can be tapped to retry; the empty message has no action.
                Status.ERROR -> showMessage(R.string.download_list_error, retry = true)
                Status.EMPTY_RESPONSE -> showMessage(R.string.download_list_empty, retry = false)
                else -> binding.downloadListMessage.visibility = View.GONE
            }
            binding.downloadListProgress.visibility =
                if (state.status == Status.LOADING) View.VISIBLE else View.GONE
        }
        viewModel.getCategoriesState().observe(viewLifecycleOwner) { state ->
            // The home's filter stays hidden while the categories load or failed to load.
            homeBinding?.downloadListCategories?.visibility =
                if (state.status == Status.SUCCESS) View.VISIBLE else View.GONE
        }
        // A successful trigger carries the download whose file is opened.
        viewModel.getDownloadListTriggerLiveData().observe(viewLifecycleOwner) { state ->
            if (state.status == Status.SUCCESS) openFile(state.data)
        }

        // Covers the case where the host was set before the view existed.
        if (homeFragment != null) setupHostCategories()
    }

    private fun setupHostCategories() {
        if (categoriesSetUp) return
        categoriesSetUp = true
        homeFragment?.setupCategoriesListener()
        homeFragment?.setupCategories()
    }

    private fun showMessage(textRes: Int, retry: Boolean) {
        binding.downloadListMessage.visibility = View.VISIBLE
        binding.downloadListMessage.setText(textRes)
        // Passing null removes a retry listener left over from an earlier error.
        binding.downloadListMessage.setOnClickListener(if (retry) View.OnClickListener { viewModel.onRetryClick() } else null)
    }

    /**
     * A counted download opens its file with whatever app handles it.
     */
    private fun openFile(download: Download?) {
        // Without a download, file name or uri, nothing happens.
        val uri = download?.fileName?.uri ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // If no installed app can view the uri, nothing is opened.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(Intent.createChooser(intent, getString(R.string.download_open_file)))
        }
    }

    companion object {
        const val PARAMS_KEY = "br.com.velrerix.presentation.download.fragments.download_list.download_list_params"
        const val FIRST_PAGING_ITEMS_KEY = "FIRST_PAGING_ITEMS"

        fun newInstance(params: DownloadListParams): DownloadListFragment =
            DownloadListFragment().apply {
                arguments = Bundle().apply { putSerializable(PARAMS_KEY, params) }
            }
    }
}
