package br.com.velrerix.presentation.cell.management.report.list

import androidx.annotation.ColorRes
import java.io.Serializable
import java.util.Calendar

/**
 * A cell meeting as the report list shows it, in the order the list's view model builds it: the
 * day and hour line, the date in several forms, whether it can still be edited and whether its
 * report was filled in (with the colour that marks it), who came and who did not, the material,
 * the leader's notes and the offering, and the cell's name. Serializable, so the report screens
 * receive it.
 */
data class ReportCellMeetingUI(
    val id: Long,
    val dayHourText: String,
    val date: Calendar,
    val weekDay: String,
    val weekDayLabel: String,
    val formattedDate: String,
    val dateLabel: String,
    val canEdit: Boolean,
    val isFilled: Boolean,
    @ColorRes val statusColor: Int,
    val title: String?,
    val listItemHour: String,
    val presentMembers: List<ReportCellMeetingMemberUI>,
    val absentMembers: List<ReportCellMeetingMemberUI>,
    val material: ReportCellMeetingMaterialUI?,
    val description: String?,
    val hourText: String?,
    val note: String,
    val offering: String?,
    val month: Int,
    val dateText: String,
    val cellName: String
) : Serializable
