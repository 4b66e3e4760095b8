package br.com.velrerix.presentation.base.compose.widgets.form_surface_card

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A full-width card that groups a form's fields; the caller gives the padding inside. */
@Composable
fun FormCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // fillMaxWidth comes after the caller's modifier, so a padding given there stays outside the
    // card's edge.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        elevation = 2.dp,
        content = content,
    )
}
