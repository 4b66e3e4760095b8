/*
 * Builds a PreachSeries from a PreachSeriesResponse by copying plain fields directly. Categories
 * and preaches go through two injected CellMembersMapper instances. Small group names become
 * SmallGroup objects with only the name set. Nested lists are mapped only when the response has
 * them.
 */
package app.mapper.preach

import app.core.CellMembersMapper
import app.mapper.Mapper
import br.com.velrerix.domain.model.smallgroup.SmallGroup
import br.com.velrerix.data.network.model.preach.PreachCategoryResponse
import br.com.velrerix.data.network.model.preach.PreachResponse
import br.com.velrerix.data.network.model.preach.PreachSeriesResponse
import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.domain.model.preach.PreachCategory
import br.com.velrerix.domain.model.preach.PreachSeries

/**
 * Mapeia objeto de resposta para série de pregações.
 */
class PreachSeriesMapper(
    // dependências
    val downloadCategoryResponseToEntityNullableListMapper: CellMembersMapper<PreachCategoryResponse, PreachCategory>,
    val preachResponseToEntityNullableListMapper: CellMembersMapper<PreachResponse, Preach>
) : Mapper<PreachSeriesResponse, PreachSeries> {
    override fun map(input: PreachSeriesResponse) = input.toPreachSeries()

    /**
     * `streamUrl` is copied directly, with no blank check and no fallback, unlike `toPreach`. A
     * null `categories`, `preaches` or `smallGroupsNames` leaves the matching field null rather
     * than empty.
     */
    internal fun PreachSeriesResponse.toPreachSeries() = PreachSeries(
        id = id,
        title = title,
        image = image,
        author = author,
        firstPreachId = firstPreachId,
        canShare = canShare,
        description = description,
        hasAudio = hasAudio,
        hasText = hasText,
        hasVideo = hasVideo,
        streamUrl = streamUrl,
        slug = slug,
        totalPreaches = totalPreaches,
        isAbstract = isAbstract,
        percent = percent,
        hasMedia = hasMedia,
        isExclusiveContent = isExclusiveContent,
        categoryList = categories?.let { downloadCategoryResponseToEntityNullableListMapper.map(it) },
        preachList = preaches?.let { preachResponseToEntityNullableListMapper.map(it) },
        smallGroups = smallGroupsNames?.map { name -> SmallGroup(null, name, null, null) }
    )
}
