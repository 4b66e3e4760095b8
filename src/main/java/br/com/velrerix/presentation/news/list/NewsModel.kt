package br.com.velrerix.presentation.news.list

/**
 * What the news list shows of a loaded page: its items and the paging of the filter.
 */
data class NewsModel(
    val items: List<NewsItem>,
    val pagination: NewsPagination,
)

/** How many news the filter holds and whether more pages follow. */
data class NewsPagination(
    val totalCount: Long,
    val hasNext: Boolean,
)

/** One news card: its page (title, cover, web address), its summary and the small groups it is meant for. */
data class NewsItem(
    val id: Long,
    val page: NewsPage,
    val summary: String?,
    val smallGroupsNames: String?,
)

/** The page a news item opens. */
data class NewsPage(
    val title: String,
    val image: String?,
    val url: String?,
)
