package br.com.velrerix.data.network.model.home.menu

/**
 * A menu item as stored in the app's menu file: its id, and the names of its text and icon
 * resources.
 */
data class MenuItemResponse(
    val id: String,
    val titleStrId: String,
    val iconStrId: String
)
