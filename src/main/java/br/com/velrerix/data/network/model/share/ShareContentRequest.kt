package br.com.velrerix.data.network.model.share

/**
 * Asks the server for a share link: the section shared (e.g. "app"), the shared content's id and,
 * when there is one, the page's URL.
 */
data class ShareContentRequest(
    val section: String,
    val contentId: Int?,
    val pageUrl: String?
)
