/*
 * Builds a Preach from a PreachResponse. Plain fields are copied as they are, and the media
 * progress, download and category lists go to the three injected list mappers. Small group names
 * become SmallGroup objects with only the name set. Any null nested list stays null rather than
 * becoming empty, so callers must tell null apart from empty.
 */
package app.mapper.preach

import mapper.CellMemberListMapper
import br.com.velrerix.domain.model.smallgroup.SmallGroup
import br.com.velrerix.data.network.model.preach.PreachCategoryResponse
import br.com.velrerix.data.network.model.preach.PreachDownloadResponse
import br.com.velrerix.data.network.model.preach.PreachMediaProgressResponse
import br.com.velrerix.data.network.model.preach.PreachResponse
import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.domain.model.preach.PreachCategory
import br.com.velrerix.domain.model.preach.PreachDownload
import br.com.velrerix.domain.model.preach.PreachMediaProgress
import app.mapper.Mapper

/**
 * Mapeia objeto de resposta para pregação.
 */
class PreachMapper(
    // dependências
    val downloadListResponseToEntityListMapper: CellMemberListMapper<List<PreachDownloadResponse>, List<PreachDownload>>,
    val categoryListResponseToEntityListMapper: CellMemberListMapper<List<PreachCategoryResponse>, List<PreachCategory>>,
    val preachMediaProgressResponseToEntityListMapper: CellMemberListMapper<List<PreachMediaProgressResponse>, List<PreachMediaProgress>>
) : Mapper<PreachResponse, Preach> {
    override fun map(input: PreachResponse) = input.toPreach()

    /**
     * `streamUrl` is used unless it is null or blank. For example, `streamUrl` "" with
     * `altStreamUrl` "x" gives "x". If both are unusable, `altStreamUrl` is returned as is, which
     * may itself be null or blank. Each nested list is mapped only when present. In `smallGroups`,
     * the other three SmallGroup constructor arguments are null.
     */
    internal fun PreachResponse.toPreach() = Preach(
        id = id,
        title = title,
        image = image,
        author = author,
        authorFieldName = authorFieldName,
        canShare = canShare,
        description = description,
        urlAudio = urlAudio,
        text = text,
        urlVideo = urlVideo,
        streamUrl = streamUrl.takeIf { !it.isNullOrBlank() } ?: altStreamUrl,
        slug = slug,
        isHighlighted = isHighlighted,
        percent = percent,
        hasMedia = hasMedia,
        mediaProgressList = mediaProgress?.let { preachMediaProgressResponseToEntityListMapper.map(it) },
        downloadList = downloads?.let { downloadListResponseToEntityListMapper.map(it) },
        categories = categories?.let { categoryListResponseToEntityListMapper.map(it) },
        smallGroups = smallGroupsNames?.map { name -> SmallGroup(null, name, null, null) },
        isExclusiveContent = isExclusiveContent
    )
}
