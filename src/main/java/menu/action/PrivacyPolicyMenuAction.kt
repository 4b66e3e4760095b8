package menu.action

import android.app.Activity
import android.content.Context
import app.ui.WebBrowser
import br.com.velrerix.vndvivendonovodeus.R

/**
 * Opens the privacy policy page in the in-app browser. The page comes from the menu's "url"
 * argument; without it, require throws IllegalArgumentException (shown by the menu as a toast).
 */
class PrivacyPolicyMenuAction : MenuAction {

    override fun execute(context: Context, arguments: List<MenuArgument>, title: String?) {
        val url = arguments.find { it.key == "url" }?.value

        require(url != null) { context.getString(R.string.privacy_policy_not_found) }

        WebBrowser.open(
            activity = context as Activity,
            uri = url,
            titleToolbar = title ?: context.getString(R.string.option_privacy_policy)
        )
    }
}
