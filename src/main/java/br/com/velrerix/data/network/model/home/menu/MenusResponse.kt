package br.com.velrerix.data.network.model.home.menu

/**
 * The app's menu file: its menus ("home", "top", "side", "footer").
 */
data class MenusResponse(
    val menus: List<MenuResponse>
)

/**
 * One menu of the file: its name, its layout ("GRID" or "LIST") and its items.
 */
data class MenuResponse(
    val name: String,
    val type: String,
    val items: List<MenuItemResponse>
)
