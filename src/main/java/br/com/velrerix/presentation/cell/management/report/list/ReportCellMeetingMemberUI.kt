package br.com.velrerix.presentation.cell.management.report.list

import java.io.Serializable

/**
 * A person shown on a meeting report, present or absent; photo is "" when there is none.
 */
data class ReportCellMeetingMemberUI(
    val id: Long,
    val name: String,
    val photo: String
) : Serializable
