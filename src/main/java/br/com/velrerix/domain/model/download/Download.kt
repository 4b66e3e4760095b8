package br.com.velrerix.domain.model.download

import java.io.Serializable

/**
 * A downloadable material (a document, a study) with the file it downloads.
 */
data class Download(
    val id: Int?,
    val title: String?,
    val description: String?,
    val categories: List<DownloadCategory>?,
    val fileName: DownloadFile?
) : Serializable
