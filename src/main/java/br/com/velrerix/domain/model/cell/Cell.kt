package br.com.velrerix.domain.model.cell

/**
 * A cell (small group) the member takes part in, with its people split by role.
 */
data class Cell(
    val id: Long,
    val name: String,
    val image: String?,
    val pendingReports: Int,
    val currentMeetingId: Long?,
    val nextMeetingId: Long?,
    val currentMaterialResourceUri: String?,
    val auxiliaries: List<CellMember>?,
    val leaders: List<CellMember>?,
    val participants: List<CellMember>?,
    val visitors: List<CellMember>?
)
