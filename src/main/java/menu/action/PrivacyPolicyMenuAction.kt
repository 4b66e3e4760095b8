package menu.action

import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.ui.WebBrowser
import br.com.velrerix.vndvivendonovodeus.R

/**
 * Opens the privacy policy page in the in-app browser. The page comes from the menu's "url"
 * argument; without it the member is told the policy is unavailable (the drawer, unlike the
 * profile menu, catches nothing a menu action throws).
 */
class PrivacyPolicyMenuAction : MenuAction {

    override fun execute(context: Context, arguments: List<MenuArgument>, title: String?) {
        val url = arguments.find { it.key == "url" }?.value

        // An argument "url" whose value is null counts as missing too.
        if (url == null) {
            Toast.makeText(context, R.string.privacy_policy_not_found, Toast.LENGTH_SHORT).show()
            return
        }

        // The cast throws ClassCastException for a non-Activity context. Without a menu title, the
        // option's own name is used.
        WebBrowser.open(
            activity = context as Activity,
            uri = url,
            titleToolbar = title ?: context.getString(R.string.option_privacy_policy)
        )
    }
}
