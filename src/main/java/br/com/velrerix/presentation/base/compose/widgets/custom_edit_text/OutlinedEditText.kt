/*
 * Renders a single-line outlined text input with an optional bold title row above it, which can
 * hold a required-field star and a live character counter. The caller owns the text: value comes
 * in and edits go back out through onValueChange. When count is set, any edit longer than count is
 * dropped before it reaches the caller. A null visualTransformation or keyboardType falls back to
 * no transformation and plain text, and the keyboard action is always Next.
 */
package br.com.velrerix.presentation.base.compose.widgets.custom_edit_text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * count does two jobs: it is the denominator of the counter, and it is the hard maximum length
 * enforced in onValueChange.
 */
@Composable
fun OutlinedEditText(
    modifier: Modifier = Modifier,
    title: String? = null,
    label: String,
    inputHeight: Dp = 60.dp,
    titleFontSize: TextUnit = 16.sp,
    inputFontSize: TextUnit = 14.sp,
    countFontSize: TextUnit = 14.sp,
    count: Int? = null,
    value: String,
    onValueChange: (String) -> Unit,
    isMandatory: Boolean = false,
    visualTransformation: VisualTransformation? = null,
    keyboardType: KeyboardType? = null,
    isError: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    showCount: Boolean = false,
) {
    Column(
        modifier = modifier,
    ) {
        // The whole title row exists only when title is non-null, so isMandatory and showCount
        // have no visible effect without a title.
        title?.let {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The inner Row keeps the title and its star together, so SpaceBetween pushes only
                // the counter to the far end.
                Row {
                    Text(
                        fontSize = titleFontSize,
                        text = it,
                        fontWeight = FontWeight.Bold,
                    )

                    if (isMandatory) {
                        Text(
                            text = " *",
                            color = MaterialTheme.colors.primary,
                        )
                    }
                }

                // The counter uses the raw value length, before any visual transformation; for
                // example, value "abc" with count 10 shows "3/10".
                if (count != null && showCount) {
                    Text(
                        text = "${value.length}/$count",
                        color = MaterialTheme.colors.primary,
                        fontSize = countFontSize,
                    )
                }
            }
        }

        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .height(inputHeight)
                .padding(0.dp),
            value = value,
            onValueChange = {
                // Input beyond the maximum length is ignored
                if (count != null) {
                    // An over-long edit is rejected whole, not truncated. With count 5 and value
                    // "abcd", pasting "efg" yields "abcdefg" (7 characters), so the value stays
                    // "abcd". With count 0, only an empty string passes.
                    if (it.length <= count) onValueChange(it)
                } else {
                    onValueChange(it)
                }
            },
            shape = MaterialTheme.shapes.small,
            label = {
                Text(
                    text = label,
                )
            },
            singleLine = true,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation ?: VisualTransformation.None,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType ?: KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            textStyle = TextStyle(
                fontSize = inputFontSize,
            ),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = MaterialTheme.colors.primary,
                focusedBorderColor = MaterialTheme.colors.primary,
                focusedLabelColor = MaterialTheme.colors.primary,
            ),
        )
    }
}
