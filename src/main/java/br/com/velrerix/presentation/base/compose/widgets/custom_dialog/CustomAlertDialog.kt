package br.com.velrerix.presentation.base.compose.widgets.custom_dialog

import androidx.compose.runtime.Composable

// the alert dialog of the kids screens
// (CreateKidsReservationMainScreen's error and success dialogs, KidFormMainScreen's finish dialog).

/**
 * A dialog shown while [showDialog]: an image, a title, an optional text and the caller's [action1]
 * below them; dismissing it (outside or back) runs [action].
 */
@Composable
fun CustomAlertDialog(
    dialogTitle: String,
    imagePainter: @Composable () -> Unit,
    action: () -> Unit,
    showDialog: Boolean,
    action1: @Composable () -> Unit,
    text: String? = null,
) = CustomAlertDialog(
    icon = imagePainter,
    title = dialogTitle,
    text = text,
    dismissButton = action1,
    confirmButton = {},
    onDismissRequest = action,
    showDialog = showDialog,
)

/**
 * A dialog shown while [showDialog]: [icon], [title], [text], then [dismissButton] and
 * [confirmButton] one under the other; dismissing it (outside or back) runs [onDismissRequest].
 */
@Composable
fun CustomAlertDialog(
    icon: @Composable () -> Unit,
    title: String,
    text: String?,
    dismissButton: @Composable () -> Unit,
    confirmButton: @Composable () -> Unit,
    onDismissRequest: () -> Unit,
    showDialog: Boolean,
) {
    // The buttons go into BaseDialog's column in this order, so dismissButton sits above
    // confirmButton. The short overload passes an empty confirmButton, which leaves only the
    // caller's button.
    BaseDialog(showDialog, onDismissRequest, title, text, icon) {
        dismissButton()
        confirmButton()
    }
}
