package br.com.velrerix.domain.model.home.menu

import menu.action.FeaturedMenu

/**
 * A menu of the app (home, drawer, footer, profile) and how its items are laid out.
 */
data class Menu(
    val type: Type,
    val items: List<FeaturedMenu>
) {
    /**
     * GRID lays the items out in a grid, LIST one under another.
     */
    enum class Type {
        GRID,
        LIST
    }
}
