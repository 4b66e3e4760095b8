package entity

/**
 * One row of nomenclature_table: the church's own name for a term (field), with its gender and its
 * singular and plural forms.
 */
data class Nomenclature(
    val id: Int,
    val resourceUri: String?,
    val field: String?,
    val description: String?,
    val gender: String?,
    val singular: String?,
    val plural: String?
)
