package br.com.velrerix.domain.usecase.home.menu

import br.com.velrerix.domain.model.featureflag.FeatureFlagKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.data.remote.MenuCache
import app.data.remote.RefreshSource

/**
 * Carrega o menu do drawer, incluindo os itens de JOURNEY e KIDS quando as respectivas
 * feature flags estão ativas, e resolve a nomenclatura dos itens.
 */
class GetMenuDrawerUseCase(
    private val menuRepository: MenuCache,
    private val featureFlagRepository: RefreshSource,
    private val menuItemNomenclatureProcessor: MenuItemNomenclatureProcessor
) : GetMenuUseCase {

    override suspend fun invoke() = featureFlagRepository
        .refresh()
        .map { flags ->
            menuRepository
                .getTopMenu()
                .let {
                    val items = it.items.toMutableList().apply {

                        // JOURNEY is inserted before KIDS so that, when both flags are on, JOURNEY
                        // ends up first and KIDS second.
                        if (flags.isEnabled(FeatureFlagKey.JOURNEY)) {
                            val journeyItem = menuRepository.getJourneyItem()
                            add(0, journeyItem)
                        }

                        if (flags.isEnabled(FeatureFlagKey.KIDS)) {
                            val kidsItem = menuRepository.getKidsItem()
                            // Inserted at index 1, or at the end when the list has fewer
                            // items (JOURNEY off and an empty top menu).
                            add(minOf(1, size), kidsItem)
                        }
                    }

                    // Only the reordered list goes through nomenclature, so the inserted JOURNEY
                    // and KIDS items get titles resolved too.
                    it.copy(items = menuItemNomenclatureProcessor.process(items))
                }
        }
        .flowOn(Dispatchers.IO)
}
