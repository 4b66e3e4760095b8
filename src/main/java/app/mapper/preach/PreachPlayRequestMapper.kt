/*
 * Builds a play request from a MemberItemUpdate using the preach id, the series id and the title
 * of its `preachSeries`.
 */
package app.mapper.preach

import app.mapper.Mapper
import member.MemberItemUpdate
import br.com.velrerix.data.network.model.preach.PreachPlayRequest

/**
 * Mapeia dados de reprodução de pregação para requisição de play.
 */
class PreachPlayRequestMapper : Mapper<MemberItemUpdate, PreachPlayRequest> {
    override fun map(input: MemberItemUpdate) = input.toPreachPlayRequest()

    /**
     * The `title` comes from the series, not from the preach itself.
     */
    internal fun MemberItemUpdate.toPreachPlayRequest() = PreachPlayRequest(
        preachId = preachId,
        preachSeriesId = seriesId,
        title = preachSeries.title
    )
}
