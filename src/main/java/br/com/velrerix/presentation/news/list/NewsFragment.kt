/*
 * Shows a paged, filterable news list in a RecyclerView and opens the detail screen when an item
 * is tapped. All data comes from a NewsViewModel shared with the host activity. The fragment
 * observes categoriesState to fill the filter bar, and newsState to submit pages or to show the
 * loading, error or list views. onViewCreated sets up listeners, then the recycler, then
 * observers, so pagedScrollListener exists before any newsState success writes to it.
 */
package br.com.velrerix.presentation.news.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.velrerix.presentation.base.components.CategoryButtonItem
import br.com.velrerix.presentation.news.detail.NewsDetailActivity
import br.com.velrerix.vndvivendonovodeus.R
import decoration.EdgeSpacingDecoration
import decoration.GridSpacingDecoration
import decoration.LinearSpacingDecoration
import ui.status.BaseFragment
import app.adapter.EndlessScrollListener
import app.databinding.FragmentNewsBinding
import state.DonationState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

open class NewsFragment : BaseFragment() {

    companion object {

        /**
         * No values are put into the Bundle.
         */
        fun newInstance(): Fragment = NewsFragment().apply {
            arguments = Bundle()
        }
    }

    lateinit var binding: FragmentNewsBinding

    private var adapter: NewsAdapter? = null

    private lateinit var pagedScrollListener: EndlessScrollListener

    /**
     * sharedViewModel gets the instance scoped to the host activity through Koin, so the
     * activity's other fragments share the same filters and pages.
     */
    private val viewModel: NewsViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupRecyclerView()
        setupObservers()
        // Seeds the filter bar with a single All entry of id 0. This lasts until categoriesState
        // succeeds and replaces the items.
        binding.filterNews.setItems(listOf(CategoryButtonItem(0, null, R.string.news_list_filter_all)))
    }

    /**
     * Open so subclasses can change the spacing. It is called once from setupRecyclerView, and
     * each extra call would add another set of decorations.
     */
    open fun addItemDecorations() {
        binding.powerfulRecycler.recyclerView.addItemDecoration(
            GridSpacingDecoration(resources.getDimension(R.dimen.space_2x).toInt(), 0)
        )
        binding.powerfulRecycler.recyclerView.addItemDecoration(
            LinearSpacingDecoration(spacing = resources.getDimension(R.dimen.padding_or_margin_micro).toInt())
        )
        binding.powerfulRecycler.recyclerView.addItemDecoration(
            EdgeSpacingDecoration(
                resources.getDimension(R.dimen.padding_or_margin_small).toInt(),
                reverseLayout = true
            )
        )
    }

    private fun setupListeners() {
        binding.filterNews.setOnClickListener {
            // Pages are reset before the category changes, so the new query starts from the first
            // page. Id 0 is the All entry and maps to no category. The adapter is cleared so old
            // items do not mix with the new results.
            viewModel.resetPages()
            when (it.id) {
                0L -> viewModel.selectCategory(null)
                else -> viewModel.selectCategory(it)
            }

            adapter?.clearItems()
        }
        binding.powerfulRecycler.setOnErrorInflate {
            setupErrorRetryListener(it)
        }
        binding.emptyActionButton.setOnClickListener {
            onEmptyActionClick(it)
        }
    }

    private fun setupObservers() {
        viewModel.categoriesState.observe(viewLifecycleOwner) {
            when (it) {
                is DonationState.Success -> {
                    hideStatusViews(binding)
                    binding.filterNews.setItems(it.data)
                }
                is DonationState.Error -> {
                    showFilterError(binding)
                }
                else -> {}
            }
        }
        viewModel.newsState.observe(viewLifecycleOwner) {
            when (it) {
                is DonationState.Success -> {
                    binding.powerfulRecycler.run {
                        showListContent(binding)
                        recyclerView.scheduleLayoutAnimation()
                        this@NewsFragment.adapter?.submitItems(it.data.items)
                        // With a total count of 0, the list returns to the top and the listener's
                        // loading flag is cleared, so scrolling can trigger loading again.
                        if (it.data.pagination.totalCount == 0L) {
                            binding.powerfulRecycler.recyclerView.scrollToPosition(0)
                            pagedScrollListener.loading = false
                        }
                    }
                }
                is DonationState.Error -> {
                    showListError(binding)
                }
                is DonationState.Loading -> {
                    showListLoading(binding, viewModel.currentFilter())
                }
                else -> {}
            }
        }
    }

    private fun setupRecyclerView() {
        // A tap opens NewsDetailActivity with the item's id, page title, image, url and small
        // group names. onLoadItemCallback gives the adapter its own route to the next page,
        // separate from the scroll listener.
        adapter = NewsAdapter(
            onItemClick = {
                NewsDetailActivity.start(
                    requireActivity(),
                    it.id,
                    it.page.title,
                    it.page.image,
                    it.page.url,
                    it.smallGroupsNames
                )
            },
            onLoadItemCallback = {
                viewModel.loadNextPage()
            }
        )
        binding.powerfulRecycler.run {
            val layoutManager = LinearLayoutManager(requireContext())
            setLayoutManager(layoutManager)
            setAdapter(this@NewsFragment.adapter)
            addItemDecorations()
            // Must be created before setupObservers runs, because the newsState observer sets its
            // loading flag. The fragment reference gives the listener access to the shared view
            // model.
            pagedScrollListener = PagedScrollListener(layoutManager, this@NewsFragment)
            recyclerView.addOnScrollListener(pagedScrollListener)

            // Layout animation
            val animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom)
            setLayoutAnimation(animation)

            setOnEmptyInflate {
                showEmptyMessage(it)
            }
        }
    }

    private fun setupErrorRetryListener(errorView: View) {
        errorView.setOnClickListener {
            onRetryClick(it)
        }
    }

    private fun onRetryClick(view: View) {
        viewModel.reload()
    }

    private fun onEmptyActionClick(view: View) {
        // Filters are cleared before reload, so the new request fetches the unfiltered list.
        hideStatusViews(binding)
        viewModel.clearFilters()
        viewModel.reload()
    }

    private fun showEmptyMessage(emptyViewContainer: View) {
        val textView = emptyViewContainer.findViewById<TextView>(R.id.txt_empty)
        textView.setText(R.string.news_list_empty)
    }

    class PagedScrollListener(layoutManager: LinearLayoutManager, private val fragment: NewsFragment) :
        EndlessScrollListener(layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int) {
            // Requests the next page only when the view model reports one and newsState does not
            // equal a Loading value. This keeps a scroll from starting a second request while one
            // is already running.
            if (fragment.viewModel.hasNextPage() &&
                fragment.viewModel.newsState.value != DonationState.Loading<NewsModel>()
            ) {
                fragment.viewModel.loadNextPage()
            }
        }
    }
}
