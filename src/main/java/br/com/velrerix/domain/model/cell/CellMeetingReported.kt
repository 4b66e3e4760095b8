package br.com.velrerix.domain.model.cell

import br.com.velrerix.domain.model.currency.Money

/**
 * The report of a meeting that happened: the leader's notes, how many participants and visitors
 * came, and the offering collected.
 */
data class CellMeetingReported(
    val id: Long,
    val observation: String?,
    val participantsCount: Int,
    val visitorsCount: Int,
    val money: Money
)
