package member

import br.com.velrerix.domain.model.preach.PreachSeries

/**
 * What the member just played: the preaching and the series it belongs to.
 */
data class MemberItemUpdate(
    val preachId: Int?,
    val seriesId: Int?,
    val preachSeries: PreachSeries
)
