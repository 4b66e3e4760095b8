package br.com.velrerix.presentation.home.model

import android.content.Context
import android.graphics.drawable.Drawable
import app.ui.ContextDrawables
import menu.action.FeaturedMenu
import menu.action.LiveStatusChecker

/**
 * One entry of the home and profile menus as their item layouts show it: the FeaturedMenu's title and
 * icon, whether it is the live entry, and the click, which hands the item to the screen's action.
 */
class MenuItemModel(
    val menu: FeaturedMenu,
    private val context: Context
) {
    /**
     * This stays null until setOnItemClick is called; a later call replaces the earlier action.
     */
    private var onItemClick: ((FeaturedMenu) -> Unit)? = null

    /**
     * The title and icon are read from the menu on every access, not copied at creation.
     */
    val title: String?
        get() = menu.title

    /** The item's icon, or null when it has none (icon 0). */
    val icon: Drawable?
        get() = if (menu.icon == 0) null else ContextDrawables.getDrawable(context, menu.icon)

    /**
     * This is evaluated on every read, so it follows LiveStatusChecker's current answer.
     */
    val isLive: Boolean
        get() = LiveStatusChecker.isLive(menu)

    fun setOnItemClick(onItemClick: (FeaturedMenu) -> Unit) {
        this.onItemClick = onItemClick
    }

    /** Called by the item layouts on a tap; nothing happens until a click action is set. */
    fun onClick() {
        onItemClick?.invoke(menu)
    }
}
