/*
 * Lays out a label and a switch across the full width, and the label's weight pushes the switch to
 * the end. The switch holds no state: a tap only calls onCheckedChange, and the switch moves only
 * once the caller passes the new isChecked back.
 */
package br.com.velrerix.presentation.kids.screens.new_.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import br.com.velrerix.vndvivendonovodeus.R

/** "Main guardian" with a switch; the caller owns the value. */
@Composable
fun MainGuardianToggleRow(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = stringResource(R.string.guardian_form_main_label), modifier = Modifier.weight(1f))
        Switch(checked = isChecked, onCheckedChange = onCheckedChange)
    }
}
