package br.com.velrerix.presentation.base.compose.widgets.custom_button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A full-width, 48 dp tall button. Filled with backgroundColor, or, when isOutlined, drawn as an
 * outline of that colour on a transparent background (the secondary button style). The text
 * colour defaults to the colour that reads on the fill (or the outline colour itself).
 */
@Composable
fun CustomLargeButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color? = null,
    isOutlined: Boolean = false,
) {
    // Both branches share this modifier, so the filled and outlined buttons always have the same
    // size.
    val buttonModifier = modifier
        .fillMaxWidth()
        .height(48.dp)

    if (isOutlined) {
        // With no contentColor, the outline and the text both take backgroundColor and no fill is
        // drawn.
        OutlinedButton(
            onClick = onClick,
            modifier = buttonModifier,
            border = BorderStroke(1.dp, contentColor ?: backgroundColor),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = contentColor ?: backgroundColor),
        ) {
            Text(text = text)
        }
    } else {
        // contentColorFor gives the theme's matching on-colour for a theme colour and the current
        // content colour for any other colour.
        Button(
            onClick = onClick,
            modifier = buttonModifier,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                contentColor = contentColor ?: contentColorFor(backgroundColor),
            ),
        ) {
            Text(text = text)
        }
    }
}
