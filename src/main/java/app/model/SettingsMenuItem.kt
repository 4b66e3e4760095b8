package app.model

import br.com.velrerix.domain.model.settings.SettingsMenuIconColorEnum

/**
 * One entry of the settings menu; args are read from the basic user when isArgsFromBasicUser.
 */
data class SettingsMenuItem(
    val title: String,
    val icon: String?,
    val iconColor: SettingsMenuIconColorEnum,
    val action: String?,
    val args: Map<String, String>?,
    val isArgsFromBasicUser: Boolean?
)
