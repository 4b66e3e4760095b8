package app.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import br.com.velrerix.vndvivendonovodeus.R

/**
 * Opens web pages for the user.
 */
object WebBrowser {

    /**
     * Opens uri in a browser tab in the app's primary colour, showing the page's title in the
     * tab's toolbar. titleToolbar is the title the caller has for the page: a custom tab always
     * shows the page's own title, so it is only used as the chooser title when no browser
     * supports custom tabs and a plain view intent is sent instead.
     */
    @JvmStatic
    fun open(activity: Activity, uri: String, titleToolbar: String?) {
        // Uri.parse does not check the string, so a malformed uri reaches the tab as it is.
        val parsed = Uri.parse(uri)
        try {
            // The tab's toolbar is tinted with R.color.primary and shows the page's own title.
            CustomTabsIntent.Builder()
                .setShowTitle(true)
                .setToolbarColor(ContextCompat.getColor(activity, R.color.primary))
                .build()
                .launchUrl(activity, parsed)
        } catch (e: ActivityNotFoundException) {
            val viewIntent = Intent(Intent.ACTION_VIEW, parsed)
            // A null or blank title sends the view intent directly. Otherwise the intent goes
            // through a chooser with that title.
            activity.startActivity(
                if (titleToolbar.isNullOrBlank()) viewIntent else Intent.createChooser(viewIntent, titleToolbar)
            )
        }
    }
}
