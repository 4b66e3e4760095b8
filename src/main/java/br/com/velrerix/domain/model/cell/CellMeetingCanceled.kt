package br.com.velrerix.domain.model.cell

/**
 * A meeting that did not happen: the reason chosen from the list and the leader's own text.
 */
data class CellMeetingCanceled(
    val id: Long,
    val cancelReason: String,
    val cancelReasonText: String?,
    val cellId: Long
)
