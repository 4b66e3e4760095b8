package br.com.velrerix.data.network.model.cell

/**
 * A cell material as the server sends it; start and end are "yyyy-MM-dd" dates.
 */
data class CellMaterialResponse(
    val id: Long,
    val text: String?,
    val theme: String?,
    val start: String?,
    val end: String?,
    val file: CellMaterialFileResponse?,
    val resourceUri: String
)
