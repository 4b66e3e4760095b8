package br.com.velrerix.data.network.model.cell

/**
 * Body sent to cancel a meeting.
 */
data class CellMeetingCanceledRequest(
    val id: Long,
    val cancelReason: String,
    val cancelReasonText: String?,
    val cellId: Long
)
