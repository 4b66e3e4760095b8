package br.com.velrerix.data.network.model.download

import br.com.velrerix.data.network.model.base.MetaResponse

/**
 * A downloadable material as the server sends it: its file's address ("file") and name
 * ("fileName", the name it gets on the device), its categories and how often it was downloaded.
 */
data class DownloadResponse(
    val id: Int?,
    val title: String?,
    val description: String?,
    val categories: List<DownloadCategoryResponse>?,
    val file: String?,
    val fileName: String?,
    val downloads: Int?
)

/**
 * A category of downloads.
 */
data class DownloadCategoryResponse(
    val id: Long,
    val title: String
)

/**
 * A folder of downloads: the content id that opens it, its path and its name.
 */
data class DownloadFolderResponse(
    val id: Int,
    val path: String,
    val name: String
)

/**
 * One page of a downloads folder (the home is the root): the page's downloads with their paging
 * and the folders inside it.
 */
data class DownloadPageResponse(
    val meta: MetaResponse,
    val objects: List<DownloadResponse>?,
    val folders: List<DownloadFolderResponse>?
)
