package br.com.velrerix.domain.usecase.home.menu

import br.com.velrerix.domain.model.home.menu.Menu
import kotlinx.coroutines.flow.Flow

/**
 * Loads one of the app's menus.
 */
interface GetMenuUseCase {
    /**
     * The implementation chooses which menu to load; callers collect the returned flow.
     */
    suspend operator fun invoke(): Flow<Menu>
}
