/*
 * Loads the side menu and passes its items through the nomenclature processor, keeping every other
 * menu field unchanged.
 */
package br.com.velrerix.domain.usecase.home.menu

import app.data.remote.MenuCache

class GetMenuProfileUseCase(
    private val menuRepository: MenuCache,
    private val menuItemNomenclatureProcessor: MenuItemNomenclatureProcessor
) {

    /**
     * Returns the menu itself rather than a flow, so the fetch runs as soon as invoke is called.
     */
    suspend operator fun invoke() = menuRepository
        .getSideMenu()
        .let { menu ->
            menu.copy(items = menuItemNomenclatureProcessor.process(menu.items))
        }
}
