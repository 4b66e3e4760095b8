/*
 * Asks the user to confirm logging out. On confirmation it clears the session and restarts the app
 * from the splash screen. Both dialog buttons dismiss the dialog, but only the positive one
 * changes any state.
 */
package menu.action

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import br.com.velrerix.VelreRixApp
import br.com.velrerix.activities.SplashActivity
import br.com.velrerix.vndvivendonovodeus.R
import app.ui.AlertDialogFactory

class LogoutMenuAction : MenuAction {

    override fun execute(context: Context, arguments: List<MenuArgument>, title: String?) {
        AlertDialogFactory.create(
            context = context,
            title = context.getString(R.string.profile_home_logout_title),
            message = context.getString(R.string.profile_home_logout_message),
            labYes = context.getString(R.string.profile_home_logout_positive_button_text),
            onYesListener = { dialog, which -> onLogoutConfirmed(context, dialog, which) },
            labNo = context.getString(R.string.profile_home_logout_negative_button_text),
            onNoListener = { dialog, which -> onLogoutCancelled(dialog, which) }
        ).show()
    }

    /**
     * The session is cleared before the restart, so the splash screen starts with no session left.
     */
    private fun onLogoutConfirmed(context: Context, dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()

        VelreRixApp.clearSession()

        // makeRestartActivityTask builds an intent that clears the current task and starts
        // SplashActivity as its new root, so Back cannot return to the screens open before logout.
        context.startActivity(
            Intent.makeRestartActivityTask(Intent(context, SplashActivity::class.java).component)
        )
    }

    /**
     * Cancelling only closes the dialog and leaves the session untouched.
     */
    private fun onLogoutCancelled(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
