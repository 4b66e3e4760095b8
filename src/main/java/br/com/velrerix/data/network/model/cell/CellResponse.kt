package br.com.velrerix.data.network.model.cell

/**
 * A cell as the server sends it, with its member lists by role.
 */
data class CellResponse(
    val id: Long,
    val name: String,
    val image: String?,
    val pendingReports: Int,
    val currentMeetingId: Long?,
    val nextMeetingId: Long?,
    val currentMaterialResourceUri: String?,
    val auxiliaries: List<CellMemberResponse>?,
    val leaders: List<CellMemberResponse>?,
    val participants: List<CellMemberResponse>?,
    val visitors: List<CellMemberResponse>?
)
