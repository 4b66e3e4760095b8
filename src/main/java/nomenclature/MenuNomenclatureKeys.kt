package nomenclature

import br.com.velrerix.domain.model.nomeclature.NomenclatureType
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The church's own name for the live transmissions menu item.
 */
object MenuNomenclatureKeys {
    /**
     * Plural, with menu_lives_title when the church set no name of its own.
     */
    fun titleKey() = NomenclatureDecorate(
        type = NomenclatureType.LIVE,
        isPlural = true,
        defaultResource = R.string.menu_lives_title
    )
}
