/*
 * One downloadable file of a preaching, with its id, title and URL.
 */
package br.com.velrerix.data.network.model.preach

data class PreachDownloadResponse(
    val id: Int?,
    val title: String?,
    val url: String?
)
