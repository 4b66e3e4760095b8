package br.com.velrerix.presentation.news.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.NewsSource
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.news.NewsCategory
import br.com.velrerix.domain.model.news.NewsList
import br.com.velrerix.presentation.base.components.CategoryButtonItem
import br.com.velrerix.vndvivendonovodeus.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.DonationState

/**
 * The news list: the category filter ("all" first, then the loaded categories) and the news of
 * the chosen category, page after page. Each Success of [newsState] carries only the page just
 * loaded; the screen appends it (and clears its list when the filter changes).
 */
class NewsViewModel(
    private val source: NewsSource,
) : ViewModel() {

    private val categories = MutableLiveData<DonationState<List<CategoryButtonItem>>>()
    val categoriesState: LiveData<DonationState<List<CategoryButtonItem>>> = categories

    private val news = MutableLiveData<DonationState<NewsModel>>()
    val newsState: LiveData<DonationState<NewsModel>> = news

    private var category: CategoryButtonItem? = null
    /**
     * The offset of the next page to load; null once the server reports no page after the last
     * one.
     */
    private var nextOffset: Long? = 0L
    /**
     * The page load now running; a second load waits for it to end.
     */
    private var pageJob: Job? = null

    init {
        loadCategories()
        loadNextPage()
    }

    /** The chosen category, null for all. */
    fun currentFilter(): CategoryButtonItem? = category

    fun hasNextPage(): Boolean = nextOffset != null

    /** Shows the news of [item] (null: all) from their first page. */
    fun selectCategory(item: CategoryButtonItem?) {
        category = item
        // The page loaded is the one at nextOffset; only resetPages sets it back to the first
        // page.
        loadNextPage()
    }

    /** Forgets the pages loaded (and a page still loading), so the next load starts at the first. */
    fun resetPages() {
        pageJob?.cancel()
        pageJob = null
        nextOffset = 0L
        // A cancelled load never sets its result, so a Loading left behind is turned into Idle.
        if (news.value is DonationState.Loading) news.value = DonationState.Idle()
    }

    fun clearFilters() {
        category = null
    }

    /** Loads again what failed or was reset: the categories when they failed, and the news from the first page. */
    fun reload() {
        // Categories that already loaded are kept, not asked for again.
        if (categories.value !is DonationState.Success) loadCategories()
        resetPages()
        loadNextPage()
    }

    /** Loads the page after the last one loaded; nothing while a page loads or after the last. */
    fun loadNextPage() {
        val offset = nextOffset ?: return
        // One page at a time: a row bound twice while a page loads does not ask for it twice.
        if (pageJob?.isActive == true) return
        news.value = DonationState.Loading()
        // The category at launch time; changing it while this page loads does not change this
        // request.
        val filter = category
        // Dispatched, not immediate: a page that comes back at once still reaches the screen after
        // its caller (a row bound during a layout, a filter click that then clears the list).
        pageJob = viewModelScope.launch(Dispatchers.Main) {
            // Id 0 asks for all categories, the same id as the "all" button built in
            // loadCategories.
            when (val result = source.getNews(null, filter?.id ?: 0L, offset) as Result<*>) {
                is Result.Success<*> -> {
                    val page = result.data as NewsList
                    // A null nextOffset ends paging, and hasNextPage turns false.
                    nextOffset = page.nextOffset
                    news.value = DonationState.Success(
                        NewsModel(
                            items = page.items.map { item ->
                                NewsItem(
                                    id = item.id,
                                    page = NewsPage(item.title, item.image, item.url),
                                    summary = item.summary,
                                    smallGroupsNames = item.smallGroups.takeIf { it.isNotEmpty() }?.joinToString(", "),
                                )
                            },
                            pagination = NewsPagination(page.totalCount, page.nextOffset != null),
                        )
                    )
                }
                is Result.Error -> news.value = DonationState.Error(result.message, result.code)
            }
        }
    }

    private fun loadCategories() {
        categories.value = DonationState.Loading()
        viewModelScope.launch {
            when (val result = source.getNewsCategories() as Result<*>) {
                is Result.Success<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    val loaded = result.data as List<NewsCategory>
                    categories.value = DonationState.Success(
                        listOf(CategoryButtonItem(0, null, R.string.news_list_filter_all)) +
                            loaded.map { CategoryButtonItem(it.id, it.title) }
                    )
                }
                is Result.Error -> categories.value = DonationState.Error(result.message, result.code)
            }
        }
    }
}
