package br.com.velrerix.presentation.base.compose.widgets.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A centred message: its picture, a bold title and a subtitle. */
@Composable
fun ErrorMessageScreen(
    modifier: Modifier = Modifier,
    drawable: @Composable () -> Unit,
    titleMessage: String,
    subTitle: String,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        drawable()
        Text(text = titleMessage, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = MaterialTheme.typography.h6)
        Text(text = subTitle, textAlign = TextAlign.Center)
    }
}
