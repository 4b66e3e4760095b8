package menu

import br.com.velrerix.data.network.model.home.menu.MenuResponse
import br.com.velrerix.domain.model.home.menu.Menu
import mapper.CollectionMapper

/**
 * Keeps the menus once mapped: the menu file is read and mapped on the first call only.
 */
class CachedSource(
    private val menuSource: CollectionMapper<String, MenuResponse, Menu>,
) {
    private var menus: Map<String, Menu>? = null

    @Synchronized
    fun get(read: () -> Map<String, MenuResponse>): Map<String, Menu> =
        menus ?: menuSource.map(read()).also { menus = it }
}
