/*
 * Opens the current subgroup's website url from app preferences with ACTION_VIEW, ignoring the
 * arguments and title.
 */
package menu.action

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.AppPreferences

class WebsiteMenuAction : MenuAction {

    override fun execute(context: Context, arguments: List<MenuArgument>, title: String?) {
        // Throws IllegalArgumentException when no website url is stored.
        requireNotNull(AppPreferences.instance.subGroup.websiteUrl).also {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        }
    }
}
