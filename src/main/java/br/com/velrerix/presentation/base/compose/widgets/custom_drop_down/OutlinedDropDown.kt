/*
 * Builds a dropdown picker from a read-only outlined text field and a menu of string suggestions,
 * with an optional bold title and an error-colored asterisk. Presses on the field pass through a
 * shared interaction source into a launched effect that flips the local expanded flag. That flag
 * both opens the menu and swaps the trailing arrow icon. The field's measured size is stored after
 * layout so the menu can match its width. Choosing an item reports the string through
 * onValueChange and closes the menu, and the caller owns the shown value.
 */
package br.com.velrerix.presentation.base.compose.widgets.custom_drop_down

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize

/**
 * The selected text is not held here, so a pick only appears once the caller passes the new string
 * back in as value.
 */
@Composable
fun DropDownSelector(
    modifier: Modifier = Modifier,
    title: String? = null,
    label: String,
    suggestions: List<String>? = null,
    inputHeight: Dp = 60.dp,
    inputFontSize: TextUnit = 14.sp,
    titleFontSize: TextUnit = 16.sp,
    value: String,
    onValueChange: (String) -> Unit = {},
    isMandatory: Boolean = false,
    isError: Boolean = false,
    iconExpanded: ImageVector = Icons.Filled.KeyboardArrowUp,
    iconCollapsed: ImageVector = Icons.Filled.KeyboardArrowDown
) {
    var expanded by remember { mutableStateOf(false) }
    // Holds the field's size in pixels and starts at zero, so the menu width is 0.dp until the
    // field has been laid out.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    // Remembered so that the same source is handed to the text field and read for presses across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // The field is read-only, so a press on it toggles the menu
    val pressed = interactionSource.collectIsPressedAsState().value
    LaunchedEffect(pressed) {
        // Runs each time the pressed state changes; the menu flips only when a press starts.
        if (pressed) {
            expanded = !expanded
        }
    }

    // Recomputed on each recomposition from expanded, so the arrow follows the menu state.
    val icon = if (expanded) iconExpanded else iconCollapsed

    Column(modifier = modifier) {
        Row {
            // The asterisk sits inside the title block, so isMandatory shows nothing when title is
            // null.
            title?.let {
                Text(text = it, fontSize = titleFontSize, fontWeight = FontWeight.Bold)
                if (isMandatory) {
                    Text(text = " *", color = MaterialTheme.colors.error)
                }
            }
        }

        OutlinedTextField(
            value = value,
            onValueChange = { onValueChange(it) },
            modifier = Modifier
                .fillMaxWidth()
                .height(inputHeight)
                .onGloballyPositioned { coordinates ->
                    textFieldSize = coordinates.size.toSize()
                },
            readOnly = true,
            textStyle = TextStyle(fontSize = inputFontSize),
            label = { Text(text = label) },
            trailingIcon = {
                Icon(
                    icon,
                    "Arrow"
                )
            },
            isError = isError,
            interactionSource = interactionSource,
            shape = MaterialTheme.shapes.small,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = MaterialTheme.colors.error,
                focusedLabelColor = MaterialTheme.colors.error
            )
        )

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },

            modifier = Modifier
                .width(LocalDensity.current.run { textFieldSize.width.toDp() })
                .verticalScroll(rememberScrollState())
                .heightIn(max = 232.dp)
        ) {
            // A null suggestions list leaves the menu empty and does not throw.
            suggestions?.forEach {
                DropdownMenuItem(onClick = {
                    onValueChange(it)
                    expanded = !expanded
                }) {
                    Text(text = it)
                }
            }
        }
    }
}
