package br.com.velrerix.domain.model.share

/**
 * A saved share as the server returns it: the content's id, the share link, the section (a
 * [ShareSection] value) and the content's name.
 */
data class ShareContent(
    val contentId: Int?,
    val shareUrl: String?,
    val section: String?,
    val contentName: String?
)
