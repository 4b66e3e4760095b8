package br.com.velrerix.data.network.model.nomenclature

/**
 * One of the church's own names for a term as the server sends it: the term (field, e.g.
 * "live"), its gender ("male"/"female") and its singular and plural forms.
 */
data class NomenclatureResponse(
    val id: Int,
    val resourceUri: String?,
    val field: String?,
    val description: String?,
    val gender: String?,
    val singular: String?,
    val plural: String?,
)

/** The church's nomenclatures ({"objects": [...]}). */
data class NomenclatureListResponse(
    val objects: List<NomenclatureResponse>?,
)
