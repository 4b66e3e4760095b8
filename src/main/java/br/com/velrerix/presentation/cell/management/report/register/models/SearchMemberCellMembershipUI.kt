package br.com.velrerix.presentation.cell.management.report.register.models

import br.com.velrerix.domain.model.cell.SearchMemberCellMembership

/**
 * A member found by the search of a meeting report (ReportCellMeetingRegisterSearchMemberViewModel),
 * with what tying the attendee to it does once the leader confirms.
 */
data class SearchMemberCellMembershipUI(
    val membership: SearchMemberCellMembership,
    val showConfirmationDialog: (SearchMemberCellMembershipUI) -> Unit,
)
