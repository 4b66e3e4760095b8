package app.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import br.com.velrerix.vndvivendonovodeus.R

/**
 * Builds the app's plain alert dialogs. Each method returns the dialog unshown (callers call
 * show()), except showMessage, which shows it.
 */
object AlertDialogFactory {

    /** The login screen, named by class name so this helper does not depend on the screen. */
    private const val LOGIN_ACTIVITY = "br.com.velrerix.presentation.user.login.LoginActivity"

    /**
     * A question with two answers: "no" is the negative button, "yes" the positive one.
     */
    @JvmStatic
    fun create(
        context: Context,
        title: String?,
        message: String?,
        onNoListener: DialogInterface.OnClickListener?,
        labNo: String?,
        onYesListener: DialogInterface.OnClickListener?,
        labYes: String?
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setNegativeButton(labNo, onNoListener)
        .setPositiveButton(labYes, onYesListener)
        .create()

    /**
     * A message with a single button.
     */
    @JvmStatic
    fun create(
        context: Context,
        title: String?,
        message: String?,
        onOkListener: DialogInterface.OnClickListener?,
        labOk: String?
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(labOk, onOkListener)
        .create()

    /**
     * A list of choices taken from a string array resource, with a cancel button.
     */
    @JvmStatic
    fun createListDialog(
        context: Context,
        title: String?,
        onCancelListener: DialogInterface.OnClickListener?,
        labCancel: String?,
        @ArrayRes itemsRes: Int,
        onItemListener: DialogInterface.OnClickListener?
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setItems(itemsRes, onItemListener)
        .setNegativeButton(labCancel, onCancelListener)
        .create()

    /**
     * Tells the user that the action needs a signed-in user and offers the login screen, opened
     * for a result with requestCode so the caller can go on after a successful login.
     */
    @JvmStatic
    fun createLoginDialog(activity: Activity, requestCode: Int): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(R.string.dialog_login_required_title)
            .setMessage(R.string.dialog_login_required_message)
            .setNegativeButton(R.string.label_cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.dialog_login_required_button_login) { dialog, _ ->
                dialog.dismiss()
                // The login screen is found by its class name, so moving or renaming it only fails
                // when this button is pressed. ARG_REQUEST_CODE tells the login which request
                // started it.
                val intent = Intent().setClassName(activity, LOGIN_ACTIVITY).putExtra("ARG_REQUEST_CODE", requestCode)
                // If a login screen is already in the task, the screens above it are closed and it
                // is reused rather than stacked again.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The login's result comes back to the activity's onActivityResult under
                // requestCode, where the caller goes on after a successful login.
                activity.startActivityForResult(intent, requestCode)
            }
            .create()

    /**
     * Shows a message with an OK button that closes it.
     */
    @JvmStatic
    fun showMessage(activity: Activity, @StringRes messageRes: Int): AlertDialog {
        // Unlike the other methods, this one shows the dialog itself. It still returns the dialog
        // so the caller can dismiss it.
        val dialog = AlertDialog.Builder(activity)
            .setMessage(messageRes)
            .setPositiveButton(R.string.label_ok) { d, _ -> d.dismiss() }
            .create()
        dialog.show()
        return dialog
    }
}
