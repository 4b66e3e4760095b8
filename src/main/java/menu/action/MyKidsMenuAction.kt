package menu.action

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import br.com.velrerix.vndvivendonovodeus.R

/**
 * Opens the kids companion app when it is installed, else its store listing. When no screen can
 * handle either, the user is told the app was not found.
 */
class MyKidsMenuAction : MenuAction {

    override fun execute(context: Context, arguments: List<MenuArgument>, title: String?) {
        // When no launch intent exists for the package, the store listing is opened instead.
        val intent = context.packageManager.getLaunchIntentForPackage(KIDS_APP_PACKAGE)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + KIDS_APP_PACKAGE))

        // The toast covers a device with neither the app nor anything able to open the store link.
        try {
            context.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(context, R.string.my_kids_app_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    private companion object {
        const val KIDS_APP_PACKAGE = "br.com.gileade.kidsfamilia"
        const val STORE_URL = "https://play.google.com/store/apps/details?id="
    }
}
