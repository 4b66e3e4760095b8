package br.com.velrerix.data.network.model.cell

/**
 * The material file attached to a meeting; every field may be absent.
 */
data class CellMeetingMaterialFileResponse(
    val name: String?,
    val url: String?,
    val theme: String?,
    val resourceUri: String?
)
