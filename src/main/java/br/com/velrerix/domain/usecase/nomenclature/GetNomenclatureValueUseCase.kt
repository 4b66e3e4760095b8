/*
 * Resolves display text for a nomenclature on the IO dispatcher. The default locale or a missing
 * nomenclature yields the bundled default string. Otherwise the remote singular or plural title is
 * put, lowercased, into a gender-specific string resource.
 */
package br.com.velrerix.domain.usecase.nomenclature

import android.content.res.Resources
import br.com.velrerix.domain.model.nomeclature.NomenclatureGender
import app.data.remote.NomenclatureSource
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import localization.LocaleUtils
import nomenclature.NomenclatureDecorate

class GetNomenclatureValueUseCase(
    private val locale: Locale,
    private val resources: Resources,
    private val repository: NomenclatureSource
) {

    suspend operator fun invoke(nomenclatureDecorate: NomenclatureDecorate): String {
        return withContext(Dispatchers.IO) {
            val defaultValue = resources.getString(nomenclatureDecorate.defaultResource)

            if (LocaleUtils.isDefaultLocale(locale)) {
                return@withContext defaultValue
            }

            val nomenclature = repository.fetchNomenclatureByType(nomenclatureDecorate.type)
                ?: return@withContext defaultValue

            var title =
                if (nomenclatureDecorate.isPlural) nomenclature.plural else nomenclature.singular
            // Any gender other than FEMALE picks maleResource. If the chosen resource is null, the
            // title is returned unformatted; otherwise the lowercased title fills that resource's
            // format argument.
            title = resources.getString(
                when (nomenclature.gender) {
                    NomenclatureGender.FEMALE -> nomenclatureDecorate.femaleResource
                    else -> nomenclatureDecorate.maleResource
                } ?: return@withContext title, title.lowercase()
            )

            return@withContext title
        }
    }
}
