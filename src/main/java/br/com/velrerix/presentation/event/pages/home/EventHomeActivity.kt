/*
 * Runs the events home: it fetches the highlighted events, the first unfiltered page of coming
 * events and the categories, and keeps the shown events in shownEvents. Reaching the bottom of the
 * list asks for the next page, and the loadingMore and wasLoadingMore flags decide whether a
 * result replaces or extends the list and whether the empty and error views show. Selecting a
 * category builds a one-item filter list for both the chip row and the list view model; a chip tap
 * deselects the category, whose observer then rebuilds the filters.
 */
package br.com.velrerix.presentation.event.pages.home

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventHomeActivityBinding
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.event.EventDetailModel
import br.com.velrerix.domain.usecase.event.ListEventCategoryUseCase
import functions.OnItemClickListener
import br.com.velrerix.presentation.event.adapters.EventFilterAdapter
import br.com.velrerix.presentation.event.adapters.EventFilterSelectableAdapter
import br.com.velrerix.presentation.event.adapters.EventItemAdapter
import br.com.velrerix.presentation.event.fragments.event_highlighted.EventHighlightedViewModel
import br.com.velrerix.presentation.event.fragments.event_list.EventListType
import br.com.velrerix.presentation.event.fragments.event_list.EventListViewModel
import br.com.velrerix.presentation.event.model.CategoryFilterModel
import br.com.velrerix.presentation.event.model.TransactionSummaryModel
import br.com.velrerix.presentation.event.pages.calendar.EventCalendarActivity
import br.com.velrerix.presentation.event.pages.detail.EventDetailActivity
import br.com.velrerix.presentation.event.pages.filter.EventFilter
import br.com.velrerix.presentation.event.pages.filter.EventFilterType
import br.com.velrerix.presentation.event.pages.transaction_list.EventTransactionListActivity
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.vndvivendonovodeus.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paging.hasNextPage

/**
 * The events the home menu opens: the highlighted events on top, the categories to filter by
 * (one at a time; the active filter shows as a chip that a tap removes), then the events still to
 * come, page by page, with their empty and error states (a tap on the error retries). A tap on an
 * event opens its details; the toolbar leads to the member's tickets and to the calendar. Its
 * title is the menu's "EXTRA_TITLE" extra, or the module's own name without it.
 */
class EventHomeActivity : AppCompatActivity() {

    /**
     * The list view model is built for EventListType.NEXT_EVENTS through Koin parameters.
     */
    private val listViewModel by viewModel<EventListViewModel> { parametersOf(EventListType.NEXT_EVENTS) }
    private val highlightedViewModel by viewModel<EventHighlightedViewModel>()
    private val listCategories: ListEventCategoryUseCase by inject()

    private lateinit var binding: EventHomeActivityBinding
    private lateinit var eventAdapter: EventItemAdapter
    private lateinit var filterAdapter: EventFilterAdapter
    /**
     * All pages shown so far, in load order; the adapter is given this list after each page.
     */
    private val shownEvents = mutableListOf<TransactionSummaryModel>()
    /**
     * True from a loadMore request until its result arrives, so that result is appended instead of
     * replacing the list.
     */
    private var loadingMore = false

    /**
     * Read on each use, so a missing extra falls back to the menu's default title.
     */
    private val screenTitle: String
        get() = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.menu_screen_title_event_home)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.event_home_activity)
        binding.lifecycleOwner = this
        setupToolbar()
        setupList()
        setupFilters()
        observeHighlighted()
        observeList()

        highlightedViewModel.fetchData()
        listViewModel.fetchData(emptyList())
        loadCategories()
    }

    private fun view(id: Int): View = binding.root.findViewById(id)

    private fun setupToolbar() {
        val toolbar = view(R.id.event_home_toolbar) as Toolbar
        toolbar.title = screenTitle
        title = screenTitle
        toolbar.menu.add(0, R.id.event_home_menu_tickets, 0, R.string.event_home_menu_tickets)
        toolbar.menu.add(0, R.id.event_home_menu_calendar, 1, R.string.event_home_menu_calendar)
        // Only two items are added, so any item other than tickets opens the calendar; returning
        // true marks the tap handled.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.event_home_menu_tickets -> EventTransactionListActivity.start(this)
                else -> EventCalendarActivity.start(this)
            }
            true
        }
    }

    private fun setupList() {
        eventAdapter = EventItemAdapter(object : OnItemClickListener {
            override fun invoke(item: Any?) {
                // Only EventDetailModel items open the details; any other item is ignored.
                if (item is EventDetailModel) EventDetailActivity.start(this@EventHomeActivity, item)
            }
        })
        val list = view(R.id.event_home_list) as RecyclerView
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = eventAdapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false at the bottom or when the content doesn't fill
                // the list; loadingMore stops repeated requests while scrolling goes on there.
                if (recyclerView.canScrollVertically(1) || loadingMore) return
                val meta = listViewModel.metaLiveData.value ?: return
                // No request without meta, with no events shown, or when meta has no next page;
                // the flag is set before loadMore so the result is appended.
                if (shownEvents.isNotEmpty() && hasNextPage(meta)) {
                    loadingMore = true
                    eventAdapter.showLoading()
                    listViewModel.loadMore()
                }
            }
        })
        view(R.id.event_home_error).setOnClickListener { listViewModel.onRetryClick() }
    }

    private fun setupFilters() {
        // A chip tap calls deselect on the category with the chip's id; the category's LiveData
        // observer from loadCategories reapplies the filters.
        filterAdapter = EventFilterAdapter(this) { filter ->
            categoryModels.firstOrNull { it.id == filter.id }?.deselect()
        }
        (view(R.id.event_home_filters) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = filterAdapter
        }
    }

    /**
     * Empty until the categories load, so a chip tap before then finds nothing.
     */
    private var categoryModels: List<CategoryFilterModel> = emptyList()

    private fun loadCategories() {
        lifecycleScope.launch {
            val result = listCategories.execute()
            // A failed load leaves the categories row without an adapter, and no category filter
            // can be chosen.
            if (result !is Result.Success) return@launch
            categoryModels = result.data.map { CategoryFilterModel(it, false) }
            val categoryAdapter = EventFilterSelectableAdapter(this@EventHomeActivity, this@EventHomeActivity)
            (view(R.id.event_home_categories) as RecyclerView).apply {
                layoutManager = GridLayoutManager(context, CATEGORY_COLUMNS)
                adapter = categoryAdapter
            }
            categoryAdapter.setItems(categoryModels)
            // LiveData delivers its current value on observe, so applyCategories runs once per
            // category right away, with nothing selected.
            categoryModels.forEach { model ->
                model.getLiveData().observe(this@EventHomeActivity) { applyCategories() }
            }
        }
    }

    /** The chosen category (the adapter keeps one at most) becomes the list's filter. */
    private fun applyCategories() {
        // A selected category with id 5 named Shows gives one EventFilter(5, Shows, CATEGORY);
        // none selected gives an empty list.
        val filters = categoryModels.filter { it.getLiveData().value == true }
            .map { EventFilter(it.id, it.name, EventFilterType.CATEGORY) }
        // Lists compare element by element and EventFilter is a data class, so an unchanged
        // selection causes no new fetch.
        if (filters == listViewModel.eventFilters) return
        filterAdapter.setItems(filters)
        listViewModel.fetchData(filters)
    }

    private fun observeHighlighted() {
        // Each state rebuilds the highlighted rows; any state but Success counts as no events and
        // hides the title.
        highlightedViewModel.state.observe(this) { state ->
            val container = view(R.id.event_home_highlighted) as LinearLayout
            container.removeAllViews()
            val events = (state as? Resource.Success)?.data.orEmpty()
            view(R.id.event_home_highlighted_title).visibility = if (events.isEmpty()) View.GONE else View.VISIBLE
            events.forEach { event ->
                container.addView(TextView(this).apply {
                    text = event.name
                    setPadding(0, 8, 0, 8)
                    setOnClickListener { EventDetailActivity.start(this@EventHomeActivity, event) }
                })
            }
        }
    }

    private fun observeList() {
        listViewModel.resultLiveDataView.observe(this) { state ->
            val empty = view(R.id.event_home_empty)
            val error = view(R.id.event_home_error)
            when (state) {
                is Resource.Loading -> if (!loadingMore) {
                    empty.visibility = View.GONE
                    error.visibility = View.GONE
                }
                is Resource.Success -> {
                    val page = state.data.items.filterIsInstance<EventDetailModel>()
                        .map { TransactionSummaryModel(it) }
                    // Read before finishLoading resets the flag: a first page or a new filter
                    // clears the old events, a next page is appended.
                    if (!loadingMore) {
                        shownEvents.clear()
                        eventAdapter.setEvents(emptyList())
                        eventAdapter.notifyDataSetChanged()
                    }
                    shownEvents.addAll(page)
                    finishLoading()
                    empty.visibility = View.GONE
                    error.visibility = View.GONE
                    eventAdapter.setEvents(shownEvents)
                    eventAdapter.notifyDataSetChanged()
                }
                is Resource.Empty -> {
                    finishLoading()
                    // finishLoading has just copied the flag, so an empty next page keeps the
                    // shown events and shows no empty view.
                    if (!wasLoadingMore) {
                        shownEvents.clear()
                        eventAdapter.setEvents(emptyList())
                        eventAdapter.notifyDataSetChanged()
                        empty.visibility = View.VISIBLE
                    }
                }
                is Resource.Error -> {
                    finishLoading()
                    // An error while paging only drops the loading row; the full error view is for
                    // first pages.
                    if (!wasLoadingMore) error.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * loadingMore as it was when the last result arrived.
     */
    private var wasLoadingMore = false

    private fun finishLoading() {
        wasLoadingMore = loadingMore
        loadingMore = false
        // Removes the loading row the scroll listener added.
        eventAdapter.hideLoading()
    }

    companion object {
        /** The toolbar title the menu hands over. */
        const val EXTRA_TITLE = "EXTRA_TITLE"

        private const val CATEGORY_COLUMNS = 3
    }
}
