/*
 * Opens the current subgroup's bonus url, read from app preferences, in whichever app handles
 * ACTION_VIEW; the menu arguments and title are ignored.
 */
package menu.action

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.AppPreferences

class BonusUrlMenuAction : MenuAction {

    override fun execute(context: Context, arguments: List<MenuArgument>, title: String?) {
        // Throws IllegalArgumentException when no bonus url is stored.
        requireNotNull(AppPreferences.instance.subGroup.bonusUrl).also {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        }
    }
}
