package br.com.velrerix.data.network.model.preach

/**
 * A preaching as the server sends it.
 */
data class PreachResponse(
    val id: Int?,
    val title: String?,
    val image: String?,
    val author: String?,
    val authorFieldName: String?,
    val canShare: Boolean?,
    val description: String?,
    val urlAudio: String?,
    val text: String?,
    val urlVideo: String?,
    val streamUrl: String?,
    val altStreamUrl: String?,
    val slug: String?,
    val isHighlighted: Boolean?,
    val percent: Double?,
    val hasMedia: Boolean?,
    val mediaProgress: List<PreachMediaProgressResponse>?,
    val downloads: List<PreachDownloadResponse>?,
    val categories: List<PreachCategoryResponse>?,
    val smallGroupsNames: List<String>?,
    val isExclusiveContent: Boolean?
)
