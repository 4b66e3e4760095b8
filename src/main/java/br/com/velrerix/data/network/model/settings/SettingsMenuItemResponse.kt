package br.com.velrerix.data.network.model.settings

/**
 * A settings menu entry as the server sends it: title is the name of a string resource, iconColor
 * the name of a SettingsMenuIconColorEnum constant in any case.
 */
data class SettingsMenuItemResponse(
    val title: String,
    val icon: String?,
    val iconColor: String,
    val action: String?,
    val args: Map<String, String>?,
    val isArgsFromBasicUser: Boolean?
)
