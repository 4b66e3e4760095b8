package br.com.velrerix.domain.model.download

/**
 * A category of downloads; id 0 stands for all categories in the lists.
 */
data class DownloadCategory(
    val id: Long,
    val title: String
)
