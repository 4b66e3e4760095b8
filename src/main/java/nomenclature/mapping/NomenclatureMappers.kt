package nomenclature.mapping

import app.mapper.Mapper
import br.com.velrerix.data.network.model.nomenclature.NomenclatureResponse
import br.com.velrerix.domain.model.nomeclature.NomenclatureGender
import br.com.velrerix.domain.model.nomeclature.NomenclatureType
import mapper.CellMemberListMapper
import nomenclature.Nomenclature
import table.NomenclatureTable

/*
 * The nomenclature's three forms: the server's, the app's and the Room row's. The term is the
 * NomenclatureType whose lowercased name is the field; a term the app does not know is dropped.
 */

private fun typeOf(field: String?): NomenclatureType? =
    NomenclatureType.values().firstOrNull { it.name.lowercase() == field?.lowercase() }

/**
 * Only "female" or "F", in any case, give FEMALE. Null, empty or any other value gives MALE.
 */
private fun genderOf(gender: String?): NomenclatureGender =
    if (gender.equals("female", ignoreCase = true) || gender.equals("F", ignoreCase = true)) NomenclatureGender.FEMALE
    else NomenclatureGender.MALE

/** The server's list as the app's nomenclatures. */
class NomenclatureResponseListMapper : CellMemberListMapper<List<NomenclatureResponse>?, List<Nomenclature>> {
    /**
     * A null list gives an empty one. A response whose field matches no type is dropped, so the
     * output may be shorter than the input.
     */
    override fun map(input: List<NomenclatureResponse>?): List<Nomenclature> = input.orEmpty().mapNotNull { response ->
        val type = typeOf(response.field) ?: return@mapNotNull null
        Nomenclature(
            id = response.id,
            resourceUri = response.resourceUri.orEmpty(),
            type = type,
            description = response.description,
            gender = genderOf(response.gender),
            singular = response.singular.orEmpty(),
            plural = response.plural.orEmpty(),
        )
    }
}

/** The app's nomenclatures as Room rows (field: the term's lowercased name). */
class NomenclatureEntityListToTableMapper : CellMemberListMapper<List<Nomenclature>, List<NomenclatureTable>> {
    /**
     * Writes the lowercase name that typeOf matches on, so the row reads back as the same type.
     */
    override fun map(input: List<Nomenclature>): List<NomenclatureTable> = input.map {
        NomenclatureTable(
            id = it.id,
            resourceUri = it.resourceUri,
            field = it.type.name.lowercase(),
            description = it.description,
            gender = it.gender.name,
            singular = it.singular,
            plural = it.plural,
        )
    }
}

/** A Room row (as the DAO hands it) as the app's nomenclature. */
class NomenclatureTableToEntityMapper : Mapper<Any, Nomenclature> {
    override fun map(input: Any): Nomenclature {
        // Throws ClassCastException for anything but a NomenclatureTable.
        val row = input as NomenclatureTable
        // If typeOf finds nothing, valueOf throws IllegalArgumentException, so a row with an
        // unknown field fails here instead of being dropped. Missing strings become empty.
        return Nomenclature(
            id = row.id,
            resourceUri = row.resourceUri.orEmpty(),
            type = typeOf(row.field) ?: NomenclatureType.valueOf(row.field.orEmpty().uppercase()),
            description = row.description,
            gender = genderOf(row.gender),
            singular = row.singular.orEmpty(),
            plural = row.plural.orEmpty(),
        )
    }
}
