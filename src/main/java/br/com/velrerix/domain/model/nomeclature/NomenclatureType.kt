package br.com.velrerix.domain.model.nomeclature

/**
 * The terms a church may name in its own way; the lowercased name is the stored field.
 */
enum class NomenclatureType {
    /**
     * The stored field is the constant's name in lower case (CELL_LEADER reads "cell_leader"), so
     * renaming a constant changes the field it reads.
     */
    CELL,
    CELL_LEADER,
    AUXILIARY,
    MATERIAL,
    LIVE
}
