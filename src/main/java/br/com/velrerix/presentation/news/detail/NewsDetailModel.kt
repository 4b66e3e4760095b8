package br.com.velrerix.presentation.news.detail

/**
 * The news item the detail screen shows: its id, title, cover, web page (the link a share
 * carries) and the names of the small groups it is meant for.
 */
data class NewsDetailModel(
    val id: Int,
    val title: String?,
    val image: String?,
    val link: String?,
    val groups: String?,
)
