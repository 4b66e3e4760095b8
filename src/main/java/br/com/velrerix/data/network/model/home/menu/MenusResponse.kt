package br.com.velrerix.data.network.model.home.menu

/**
 * The app's menu file: each menu by its name ("home", "top", "side", "footer").
 */
data class MenusResponse(
    val menus: Map<String, MenuResponse>
)

/**
 * One menu of the file: its layout ("GRID" or "LIST") and its items.
 */
data class MenuResponse(
    val type: String,
    val items: List<MenuItemResponse>
)
