package br.com.velrerix.presentation.cell.management.report.list

import java.io.Serializable

/**
 * The material used in a meeting, as the report shows it.
 */
data class ReportCellMeetingMaterialUI(
    val name: String?,
    val url: String?,
    val type: String?,
    val description: String?
) : Serializable
