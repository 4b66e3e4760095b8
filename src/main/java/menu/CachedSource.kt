package menu

import br.com.velrerix.data.network.model.home.menu.MenuResponse
import br.com.velrerix.domain.model.home.menu.Menu
import mapper.CollectionMapper

/**
 * Keeps the menus once mapped, by name: the menu file is read and mapped on the first call only.
 */
class CachedSource(
    private val menuSource: CollectionMapper<MenuResponse, Menu>,
) {
    private var menus: Map<String, Menu>? = null

    @Synchronized
    fun get(read: () -> List<MenuResponse>): Map<String, Menu> =
        menus ?: read().let { responses -> responses.map { it.name }.zip(menuSource.map(responses)).toMap() }.also { menus = it }
}
