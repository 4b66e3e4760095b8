/*
 * Builds a SettingsMenuItem from a network response; icon, action, args and the basic-user flag
 * pass through unchanged.
 */
package app.mapper

import android.content.Context
import app.mapper.Mapper
import app.model.SettingsMenuItem
import app.strings.StringResources
import br.com.velrerix.data.network.model.settings.SettingsMenuItemResponse
import br.com.velrerix.domain.model.settings.SettingsMenuIconColorEnum

class SettingsMenuItemMapper(private val context: Context) : Mapper<SettingsMenuItemResponse, SettingsMenuItem> {
    override fun map(input: SettingsMenuItemResponse): SettingsMenuItem {
        return toModel(input)
    }

    private fun toModel(response: SettingsMenuItemResponse): SettingsMenuItem {
        return with(response) {
            // The title becomes the string for whatever resource id StringResources returns for
            // it. iconColor is uppercased before valueOf, which throws IllegalArgumentException
            // when no enum constant matches.
            SettingsMenuItem(
                context.getString(StringResources.getResource(context, title)),
                icon,
                SettingsMenuIconColorEnum.valueOf(iconColor.uppercase()),
                action,
                args,
                isArgsFromBasicUser
            )
        }
    }
}
