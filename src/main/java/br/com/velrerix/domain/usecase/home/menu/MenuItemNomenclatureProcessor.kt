package br.com.velrerix.domain.usecase.home.menu

import br.com.velrerix.domain.usecase.nomenclature.GetNomenclatureValueUseCase
import menu.action.FeaturedMenu
import menu.action.LiveStatusChecker
import nomenclature.MenuNomenclatureKeys

/**
 * Processor que resolve a nomenclatura dos itens de menu.
 */
class MenuItemNomenclatureProcessor(
    private val getNomenclatureValueUseCase: GetNomenclatureValueUseCase
) {

    suspend fun process(items: List<FeaturedMenu>): List<FeaturedMenu> {

        // Works on a copy, so the caller's list is left untouched and is returned in the same
        // order and size.
        val listCopy = items.toMutableList()
        listCopy.forEachIndexed { i, item ->
            if (LiveStatusChecker.isLive(item)) {
                // Todos os itens que se encaixam recebem o mesmo valor de nomenclatura como título
                val title = MenuNomenclatureKeys
                    .titleKey()
                    .let {
                        // Called once for each live item, even though every call uses the same
                        // key.
                        getNomenclatureValueUseCase(it)
                    }
                listCopy[i] = item.copy(title = title)
            }
        }

        return listCopy
    }
}
