package menu.action

import br.com.velrerix.domain.model.home.menu.MenuActionType

/**
 * Tells the menu item that leads to the live transmissions.
 */
object LiveStatusChecker {
    /**
     * JvmStatic lets Java callers reach isLive without going through INSTANCE.
     */
    @JvmStatic
    fun isLive(item: FeaturedMenu): Boolean = item.type == MenuActionType.LIVES
}
