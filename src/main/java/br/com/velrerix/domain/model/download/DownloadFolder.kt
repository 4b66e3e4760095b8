package br.com.velrerix.domain.model.download

import java.io.Serializable

/**
 * A folder of downloads: the content id that opens it, its path (which scopes a search to it) and
 * the name shown as its title.
 */
data class DownloadFolder(
    val id: Int,
    val path: String,
    val name: String
) : Serializable
