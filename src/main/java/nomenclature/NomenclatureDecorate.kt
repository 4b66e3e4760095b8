/*
 * Links a nomenclature type to a default resource and optional gendered alternatives, and it is
 * singular unless isPlural is set.
 */
package nomenclature

import br.com.velrerix.domain.model.nomeclature.NomenclatureType

data class NomenclatureDecorate(
    val type: NomenclatureType,
    val isPlural: Boolean = false,
    val defaultResource: Int,
    val maleResource: Int? = null,
    val femaleResource: Int? = null
)
