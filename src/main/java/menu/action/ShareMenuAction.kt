/*
 * Builds the share text from a string resource with this build's store link filled in, then opens
 * a chooser titled by the menu item's title, falling back to the share option's text.
 */
package menu.action

import android.content.Context
import android.content.Intent
import br.com.velrerix.vndvivendonovodeus.R

/**
 * Shares the app: a text with the app's store link, through the system share sheet.
 */
class ShareMenuAction : MenuAction {

    override fun execute(context: Context, arguments: List<MenuArgument>, title: String?) {
        // The package name comes from the running context, so each build links to its own store
        // listing.
        val link = STORE_URL + context.packageName
        val text = context.getString(R.string.share_app_message, link)

        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)

        // Wrapping in a chooser makes the system list the apps each time instead of reusing a
        // default.
        context.startActivity(Intent.createChooser(send, title ?: context.getString(R.string.option_share)))
    }

    private companion object {
        const val STORE_URL = "https://play.google.com/store/apps/details?id="
    }
}
