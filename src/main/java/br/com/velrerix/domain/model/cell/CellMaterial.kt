package br.com.velrerix.domain.model.cell

import java.util.Calendar

/**
 * Study material of a cell, valid from start to end.
 */
data class CellMaterial(
    val id: Long,
    val text: String?,
    val theme: String?,
    val start: Calendar?,
    val end: Calendar?,
    val file: CellMaterialFile?,
    val resourceUri: String
)
