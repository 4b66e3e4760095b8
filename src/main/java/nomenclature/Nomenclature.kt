/*
 * Holds one nomenclature term: id, resource URI, type, gender, optional description, and its
 * singular and plural forms.
 */
package nomenclature

import br.com.velrerix.domain.model.nomeclature.NomenclatureGender
import br.com.velrerix.domain.model.nomeclature.NomenclatureType

data class Nomenclature(
    val id: Int,
    val resourceUri: String,
    val type: NomenclatureType,
    val description: String?,
    val gender: NomenclatureGender,
    val singular: String,
    val plural: String,
)
