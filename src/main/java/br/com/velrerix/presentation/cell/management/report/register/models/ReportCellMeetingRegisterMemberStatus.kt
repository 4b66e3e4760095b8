package br.com.velrerix.presentation.cell.management.report.register.models

import java.io.Serializable

/**
 * An attendee named in a meeting report, by the name the leader typed (realName), before it is
 * matched to a member of the cell or added as a new one.
 */
data class ReportCellMeetingRegisterMemberStatus(
    val realName: String
) : Serializable
