package br.com.velrerix.presentation.settings.delete_account

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.velrerix.presentation.settings.delete_account.DeleteAccountActivity
import br.com.velrerix.vndvivendonovodeus.R

/**
 * Asks the user to confirm the account deletion. Confirming opens the deletion screen, where
 * the reason is chosen and the request is sent; cancelling only dismisses the dialog.
 */
class DeleteAccountDialog : DialogFragment() {

    /**
     * Built again on each creation, so a recreated dialog shows the same buttons.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.delete_account_dialog_title)
            .setMessage(R.string.delete_account_dialog_message)
            .setPositiveButton(R.string.delete_account_dialog_positive_button_text) { dialog, _ ->
                dialog.dismiss()
                // requireActivity() is read at tap time, from the activity the dialog is then
                // attached to.
                DeleteAccountActivity.start(requireActivity(), false)
            }
            .setNegativeButton(R.string.delete_account_dialog_negative_button_text) { dialog, _ ->
                dialog.dismiss()
            }
            .create()

    companion object {
        // The dialog takes no arguments.
        @JvmStatic
        fun newInstance(): DeleteAccountDialog = DeleteAccountDialog()
    }
}
