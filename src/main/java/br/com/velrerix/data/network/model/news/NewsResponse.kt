package br.com.velrerix.data.network.model.news

/**
 * One news item as the server sends it: its page (title, cover, web address), summary, category,
 * the small groups it is meant for and how many times it was read.
 */
data class NewsResponse(
    val id: Long,
    val title: String?,
    val image: String?,
    val url: String?,
    val summary: String?,
    val category: Long?,
    val smallGroups: List<String>?,
    val views: Int?,
)

/** A news category. */
data class NewsCategoryResponse(
    val id: Long,
    val title: String?,
)

/** The news categories list ({"objects": [...]}). */
data class NewsCategoryListResponse(
    val objects: List<NewsCategoryResponse>?,
)
