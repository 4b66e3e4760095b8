package br.com.velrerix.domain.usecase.home.menu

import br.com.velrerix.domain.model.featureflag.FeatureFlagKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.data.remote.MenuCache
import app.data.remote.RefreshSource

/**
 * Carrega o menu "More", incluindo os itens de JOURNEY e KIDS quando as respectivas
 * feature flags estão ativas.
 */
class GetMenuMoreUseCase(
    private val menuRepository: MenuCache,
    private val featureFlagRepository: RefreshSource,
) {

    suspend operator fun invoke() = featureFlagRepository
        .refresh()
        .map { flags ->
            menuRepository
                .getFooterMenu()
                .let {
                    val items = it.items.toMutableList().apply {

                        // Inserting JOURNEY first keeps KIDS at position 1 right after it when
                        // both flags are on.
                        if (flags.isEnabled(FeatureFlagKey.JOURNEY)) {
                            val journeyItem = menuRepository.getJourneyItem()
                            add(0, journeyItem)
                        }

                        if (flags.isEnabled(FeatureFlagKey.KIDS)) {
                            val kidsItem = menuRepository.getKidsItem()
                            // Falls back to index 0 when the list is empty, since index 1 would be
                            // out of bounds there.
                            add(minOf(1, size), kidsItem)
                        }
                    }

                    // Items are not passed through the nomenclature processor here, unlike the
                    // drawer menu.
                    it.copy(items = items)
                }
        }
        .flowOn(Dispatchers.IO)
}
