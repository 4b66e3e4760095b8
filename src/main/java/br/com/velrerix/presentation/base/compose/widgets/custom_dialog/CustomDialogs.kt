package br.com.velrerix.presentation.base.compose.widgets.custom_dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

// the dialogs the kids screens show.

/** A dialog with an icon, a title, a text and what [buttons] puts below them; shown while [expanded]. */
@Composable
internal fun BaseDialog(
    expanded: Boolean,
    onDismiss: () -> Unit,
    title: String?,
    text: String?,
    icon: @Composable () -> Unit,
    buttons: @Composable () -> Unit,
) {
    // Nothing is composed while hidden. Dialog's onDismiss only asks the caller to close it, and
    // the window stays until the caller passes expanded as false.
    if (!expanded) return
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = MaterialTheme.shapes.medium) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                icon()
                // A null or empty title or text is left out, so it takes no row and no 12dp gap.
                // LoadingDialog's null title relies on this.
                if (!title.isNullOrEmpty()) Text(title, style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
                if (!text.isNullOrEmpty()) Text(text, textAlign = TextAlign.Center)
                // The buttons always come last, below the texts, in whatever layout the caller
                // gives them.
                buttons()
            }
        }
    }
}

/** An error: its one button ([dismissLabel]) closes it. */
@Composable
fun ErrorDialog(
    title: String,
    text: String,
    icon: @Composable () -> Unit,
    expanded: Boolean,
    dismissLabel: String,
    onDismiss: () -> Unit,
) = BaseDialog(expanded, onDismiss, title, text, icon) {
    // The button runs the same onDismiss as a tap outside or back, so all three close the error
    // the same way.
    TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text(dismissLabel) }
}

/** An error shown while [showDialog]: its button ([confirmButtonText]) runs [action]. */
@Composable
fun ErrorDialog(
    dialogTitle: String,
    text: String,
    imagePainter: @Composable () -> Unit,
    showDialog: Boolean,
    action: () -> Unit,
    confirmButtonText: String,
) = ErrorDialog(dialogTitle, text, imagePainter, showDialog, confirmButtonText, action)

/** A success, with the caller's [button] below its text. */
@Composable
fun SuccessDialog(
    title: String,
    text: String,
    icon: @Composable () -> Unit,
    expanded: Boolean,
    button: @Composable () -> Unit,
    onDismiss: () -> Unit,
) = BaseDialog(expanded, onDismiss, title, text, icon, button)

/** A spinner with [text] while [expanded]. */
@Composable
fun LoadingDialog(expanded: Boolean, text: String, onDismiss: () -> Unit = {}) =
    BaseDialog(expanded, onDismiss, null, text, { CircularProgressIndicator() }) {}
