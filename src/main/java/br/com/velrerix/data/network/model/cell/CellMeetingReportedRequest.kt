package br.com.velrerix.data.network.model.cell

/**
 * Body sent to report a meeting; the offering goes as an amount and the currency's name.
 */
data class CellMeetingReportedRequest(
    val id: Long,
    val observation: String?,
    val participantsCount: Int,
    val visitorsCount: Int,
    val moneyAmount: Double,
    val moneyCurrency: String
)
