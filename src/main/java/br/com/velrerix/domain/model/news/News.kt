package br.com.velrerix.domain.model.news

/**
 * A news item: its title, cover, web page, summary and the names of the small groups it is meant
 * for (empty when it is for everyone).
 */
data class News(
    val id: Long,
    val title: String,
    val image: String?,
    val url: String?,
    val summary: String?,
    val smallGroups: List<String>,
)

/** A news category. */
data class NewsCategory(
    val id: Long,
    val title: String,
)

/** One page of news: its items, how many news the filter holds, and where the next page starts (null on the last). */
data class NewsList(
    val items: List<News>,
    val totalCount: Long,
    val nextOffset: Long?,
)
