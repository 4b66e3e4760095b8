package br.com.velrerix.domain.model.download

import java.io.Serializable

/**
 * A category of downloads; id 0 stands for all categories in the lists.
 */
data class DownloadCategory(
    val id: Long,
    val title: String
) : Serializable
