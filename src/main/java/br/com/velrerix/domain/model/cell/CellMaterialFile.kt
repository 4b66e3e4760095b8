package br.com.velrerix.domain.model.cell

/**
 * The file of a cell material: its name, the address of the file and the theme it covers.
 */
data class CellMaterialFile(
    val name: String,
    val file: String,
    val theme: String,
    val resourceUri: String
)
