/*
 * Offers a fixed list of strings as a drop-down attached to a read-only outlined text field. The
 * chosen value is not stored here: the field always shows currentSelected, and a pick only calls
 * onValueChange, so the caller must pass the new value back in for the field to change. The only
 * local state is whether the menu is open, which also flips the arrow icon.
 */
package br.com.velrerix.presentation.base.compose.widgets.custom_drop_down

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * A read-only outlined field titled [title] showing [currentSelected]; a tap (while [enabled])
 * opens the [options], and picking one hands it to [onValueChange]. [isError] outlines it in red.
 */
@Composable
fun OutlinedDropDownMenu(
    modifier: Modifier = Modifier,
    title: String? = null,
    label: String,
    options: List<String>,
    currentSelected: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean = true,
    isError: Boolean = false,
) {
    // The open or closed state survives recomposition but belongs to this call site, and it starts
    // closed.
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        title?.let { Text(text = it, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
        Box {
            // onValueChange does nothing here because the field is read-only; its text changes
            // only through currentSelected.
            OutlinedTextField(
                value = currentSelected,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                readOnly = true,
                enabled = enabled,
                singleLine = true,
                label = { Text(text = label) },
                trailingIcon = {
                    Icon(if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, null)
                },
                isError = isError,
                shape = MaterialTheme.shapes.small,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = MaterialTheme.colors.primary,
                    focusedLabelColor = MaterialTheme.colors.primary,
                ),
            )
            // The field itself is read-only: a layer over it takes the tap and opens the list.
            Box(modifier = Modifier.matchParentSize().clickable(enabled = enabled) { expanded = true })
            // Closes on an outside tap or back, and sits inside the same Box as the field, which
            // it is placed against.
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                // Each option closes the menu before reporting the pick; an empty options list
                // opens an empty menu.
                options.forEach { option ->
                    DropdownMenuItem(onClick = {
                        expanded = false
                        onValueChange(option)
                    }) {
                        Text(text = option)
                    }
                }
            }
        }
    }
}
