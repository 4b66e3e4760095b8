package br.com.velrerix.domain.model.share

/**
 * What is shared: the content's id, the share link when the server already made one, the section
 * (a [ShareSection] value), the page's URL and the content's title.
 */
data class BatchSave(
    val contentId: Int?,
    val shareURL: String?,
    val section: String?,
    val pageUrl: String?,
    val contentTitle: String?
)
