package br.com.velrerix.data.network.model.cell

/**
 * A cell meeting as the server sends it: its date, whether it was reported or canceled, the
 * offering (contribution, in currency), the material used and who came.
 */
data class CellMeetingResponse(
    val id: Long,
    val date: String?,
    val observation: String?,
    val contribution: String?,
    val currency: String?,
    val isReported: Boolean,
    val canceled: Boolean,
    val resourceUri: String?,
    val formattedLocation: String?,
    val material: CellMeetingMaterialFileResponse?,
    val participants: List<CellMemberResponse>?,
    val visitors: List<CellMemberResponse>?,
    val cancelReasonDisplay: String?,
    val cancelReasonText: String?,
    val cell: String?
)
