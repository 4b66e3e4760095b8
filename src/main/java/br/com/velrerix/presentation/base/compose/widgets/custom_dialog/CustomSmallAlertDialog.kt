package br.com.velrerix.presentation.base.compose.widgets.custom_dialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/**
 * A small question with two buttons, shown while [openDialog]; either button closes it through
 * [onStateChange]. Both callers give the back/cancel label first and the action that confirms
 * first ("back"/"unlink" with the removal, "cancel"/"confirm" with the main flag), so the button
 * that reads [secondButtonText] runs [firstButtonAction] and the one that reads [firstButtonText]
 * runs [secondButtonAction].
 */
@Composable
fun CustomSmallAlertDialog(
    text: String,
    firstButtonText: String,
    secondButtonText: String,
    firstButtonAction: () -> Unit,
    secondButtonAction: () -> Unit,
    openDialog: Boolean,
    onStateChange: (Boolean) -> Unit,
) {
    // Nothing is composed while openDialog is false.
    if (!openDialog) return
    // Each button sets the flag to false before its action runs. A tap outside or back only clears
    // the flag and runs neither action.
    AlertDialog(
        onDismissRequest = { onStateChange(false) },
        text = { Text(text) },
        confirmButton = {
            TextButton(onClick = {
                onStateChange(false)
                firstButtonAction()
            }) { Text(secondButtonText) }
        },
        dismissButton = {
            TextButton(onClick = {
                onStateChange(false)
                secondButtonAction()
            }) { Text(firstButtonText) }
        },
    )
}
