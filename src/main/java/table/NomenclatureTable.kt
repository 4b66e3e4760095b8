package table

/**
 * The nomenclature_table row, named as the repository names it.
 */
typealias NomenclatureTable = entity.Nomenclature
