/*
 * Opens the menu item's "url" argument in the in-app WebBrowser, with the menu title shown in its
 * toolbar.
 */
package menu.action

import android.app.Activity
import android.content.Context
import app.ui.WebBrowser

class BrowserMenuAction : MenuAction {

    override fun execute(context: Context, arguments: List<MenuArgument>, title: String?) {
        val url = arguments.find { it.key == "url" }?.value

        // A missing url argument throws IllegalArgumentException, and the context must be an
        // Activity or the cast below fails.
        require(url != null)

        WebBrowser.open(
            activity = context as Activity,
            uri = url,
            titleToolbar = title
        )
    }
}
