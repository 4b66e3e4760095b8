package br.com.velrerix.presentation.base.components

import android.content.Context
import br.com.velrerix.vndvivendonovodeus.R
import dialog.BaseDialog
import dialog.LoadingDialog
import dialog.MessageDialog

/**
 * The dialogs a member blocked from paying sees while the app unlocks the account: the wait, then
 * the account unlocked or the unlock failed (the member may try the payment again later).
 */
class BlockedUserComponent(private val context: Context) {

    /**
     * Each call builds a new dialog. It cannot be cancelled, so the member waits for the unlock
     * result.
     */
    fun createLoadingDialog(): BaseDialog = LoadingDialog.Builder(context)
        .setCancelable(false)
        .setTitleAndMessageRes(R.string.unlock_user_loading_title, R.string.unlock_user_loading_msg)
        .build()

    /**
     * The button and the close button only dismiss; any follow-up belongs to the caller.
     */
    fun createSuccessDialog(): BaseDialog = MessageDialog.Builder(context)
        .setTitleAndMessage(context.getString(R.string.unlock_user_success_title), context.getString(R.string.unlock_user_success_msg))
        .setShowCloseButton(true)
        .setPositiveButton(context.getString(R.string.label_got_it)) { dialog, _ -> dialog.dismiss() }
        .build()

    fun createErrorDialog(): BaseDialog = MessageDialog.Builder(context)
        .setTitleAndMessage(context.getString(R.string.unlock_user_error_title), context.getString(R.string.unlock_user_error_msg))
        .setShowCloseButton(true)
        .setPositiveButton(context.getString(R.string.label_got_it)) { dialog, _ -> dialog.dismiss() }
        .build()
}
