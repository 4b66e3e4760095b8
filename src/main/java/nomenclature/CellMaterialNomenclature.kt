package nomenclature

/** The church's name for the cell material, as the material's detail screen titles it. */
object CellMaterialNomenclature {
    /**
     * Returns the same decorate as defaultNomenclatureDecorate, built fresh on each call.
     */
    fun decorate(): NomenclatureDecorate = defaultNomenclatureDecorate()
}
