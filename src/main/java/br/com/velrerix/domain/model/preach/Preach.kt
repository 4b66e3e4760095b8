package br.com.velrerix.domain.model.preach

import br.com.velrerix.domain.model.smallgroup.SmallGroup

/**
 * A preaching (sermon) with its media, downloads, categories and the viewer's progress.
 */
data class Preach(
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
    val slug: String?,
    val isHighlighted: Boolean?,
    val percent: Double?,
    val hasMedia: Boolean?,
    val mediaProgressList: List<PreachMediaProgress>?,
    val downloadList: List<PreachDownload>?,
    val categories: List<PreachCategory>?,
    val smallGroups: List<SmallGroup>?,
    val isExclusiveContent: Boolean?
)
