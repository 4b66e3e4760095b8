package br.com.velrerix.data.network.model.share

/**
 * The share link the server made for a ShareContentRequest, with the content's id, section and
 * name.
 */
data class ShareContentResponse(
    val contentId: Int?,
    val shareUrl: String?,
    val section: String?,
    val contentName: String?
)
