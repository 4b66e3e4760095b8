package br.com.velrerix.presentation.base.compose.widgets.custom_dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

// the alert dialog of the kids screens, written from its callers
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
    if (!showDialog) return
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(shape = MaterialTheme.shapes.medium) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                icon()
                if (title.isNotEmpty()) Text(title, style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
                if (!text.isNullOrEmpty()) Text(text, textAlign = TextAlign.Center)
                dismissButton()
                confirmButton()
            }
        }
    }
}
