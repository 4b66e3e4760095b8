package menu.action

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Opens one screen. Every menu argument goes to the screen as a string extra and the menu title
 * as "EXTRA_TITLE" (the extra the opened screens read for their toolbar). A screen marked
 * isDeepLinkOnly takes its data from deep links only, so it gets the title and no arguments.
 */
class ActivityMenuAction(
    private val activityClass: Class<out Activity>,
    private val isDeepLinkOnly: Boolean = false
) : MenuAction {

    override fun execute(context: Context, arguments: List<MenuArgument>, title: String?) {
        val intent = Intent(context, activityClass)

        // Deep-link-only screens get no arguments, even when the menu defines some.
        if (!isDeepLinkOnly) {
            // On a repeated key the last value wins.
            arguments.forEach { intent.putExtra(it.key, it.value) }
        }

        // Without a title the extra is left out, not put as null.
        if (title != null) {
            intent.putExtra("EXTRA_TITLE", title)
        }

        context.startActivity(intent)
    }
}
