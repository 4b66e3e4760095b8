package br.com.velrerix.domain.model.cell

import br.com.velrerix.domain.model.currency.Money
import date.BirthDate

/**
 * A meeting of a cell: when and where it was, whether it was reported or canceled (and why), the
 * offering collected, the material used and who came.
 */
data class CellMeeting(
    val id: Long,
    val date: BirthDate,
    val observation: String?,
    val money: Money?,
    val isReported: Boolean,
    val canceled: Boolean,
    val resourceUri: String?,
    val formattedLocation: String,
    val material: CellMaterialFile?,
    val participants: List<CellMember>,
    val visitors: List<CellMember>,
    val cancelReasonDisplay: String,
    val cancelReasonText: String,
    val cell: String
)
