package br.com.velrerix.domain.model.preach

/**
 * A file of a preaching that can be downloaded.
 */
data class PreachDownload(
    val id: Int?,
    val title: String?,
    val url: String?
)
