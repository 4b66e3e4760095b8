package menu.action

import android.content.Context

/**
 * What happens when a menu item of one MenuActionType is tapped.
 */
interface MenuAction {
    /**
     * Implementations look up their arguments by key; title may be null.
     */
    fun execute(context: Context, arguments: List<MenuArgument>, title: String?)
}
