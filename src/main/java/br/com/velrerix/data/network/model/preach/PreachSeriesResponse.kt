package br.com.velrerix.data.network.model.preach

/**
 * A series of preachings as the server sends it.
 */
data class PreachSeriesResponse(
    val id: Int?,
    val title: String?,
    val image: String?,
    val author: String?,
    val firstPreachId: Int?,
    val canShare: Boolean?,
    val description: String?,
    val hasAudio: Boolean?,
    val hasText: Boolean?,
    val hasVideo: Boolean?,
    val streamUrl: String?,
    val slug: String?,
    val totalPreaches: Int?,
    val isAbstract: Boolean?,
    val percent: Double?,
    val hasMedia: Boolean?,
    val isExclusiveContent: Boolean?,
    val categories: List<PreachCategoryResponse>?,
    val preaches: List<PreachResponse>?,
    val smallGroupsNames: List<String>?
)
