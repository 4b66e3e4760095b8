package br.com.velrerix.presentation.cell.management.report.register.models

import br.com.velrerix.domain.model.cell.CellMember

/**
 * A meeting attendee matched (or not yet) to a cell member.
 */
data class ReportCellMeetingRegisterCellMemberUI(
    val cellMember: CellMember,
    val matched: Boolean,
    val memberStatus: ReportCellMeetingRegisterMemberStatus
)
