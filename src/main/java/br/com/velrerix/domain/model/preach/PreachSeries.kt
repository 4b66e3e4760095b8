package br.com.velrerix.domain.model.preach

import br.com.velrerix.domain.model.smallgroup.SmallGroup

/**
 * A series of preachings.
 */
data class PreachSeries(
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
    val categoryList: List<PreachCategory>?,
    val preachList: List<Preach>?,
    val smallGroups: List<SmallGroup>?
)
