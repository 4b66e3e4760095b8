package br.com.velrerix.presentation.base.compose.widgets.multi_text

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

/** One run of a paragraph: its [text], in bold when [bold], in the [color] given (the text's own when null). */
data class CustomText(
    val text: String,
    val bold: Boolean = false,
    val color: (@Composable () -> Color)? = null,
)

/**
 * A section: [icon] and [title] in a row, then its paragraphs; each paragraph ([items]' inner
 * lists) is one text made of its runs in order.
 */
@Composable
fun MultiTextWidget(
    @DrawableRes icon: Int,
    title: String,
    items: List<List<CustomText>>,
) {
    Column(
        modifier = Modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // contentDescription is null because the title next to it already names the section.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colors.primary,
            )
            Text(
                text = title,
                modifier = Modifier.padding(start = 8.dp),
                style = MaterialTheme.typography.h6,
            )
        }
        // An empty inner list still yields an empty Text, which takes its own 8dp gap.
        items.forEach { paragraph ->
            // The colours are composables, so they are read here, before the string is built.
            val colors = paragraph.map { it.color?.invoke() }
            Text(
                text = buildAnnotatedString {
                    // Runs are joined by one space, with none after the last. For example, runs
                    // "Pray" and bold "daily" give "Pray daily" with only the second word bold.
                    paragraph.forEachIndexed { index, run ->
                        val style = SpanStyle(
                            fontWeight = if (run.bold) FontWeight.Bold else null,
                            color = colors[index] ?: Color.Unspecified,
                        )
                        withStyle(style) { append(run.text) }
                        if (index < paragraph.lastIndex) append(" ")
                    }
                },
                style = MaterialTheme.typography.body1,
            )
        }
    }
}
