package br.com.velrerix.data.network.model.cell

/**
 * The file of a cell material; the theme may be absent.
 */
data class CellMaterialFileResponse(
    val name: String,
    val url: String,
    val theme: String?
)
