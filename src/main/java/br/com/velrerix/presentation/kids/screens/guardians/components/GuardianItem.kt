/*
 * Lays out one guardian row from the Guardian passed in. A weighted text column takes the free
 * width, and the caller's action slot sits at the row's right end.
 */
package br.com.velrerix.presentation.kids.screens.guardians.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import br.com.velrerix.domain.model.kids.Guardian
import br.com.velrerix.vndvivendonovodeus.R

/** One guardian of the list: name, kinship (and "main"), phone; [action] at its end. */
@Composable
fun GuardianItem(
    modifier: Modifier = Modifier,
    guardian: Guardian,
    action: @Composable () -> Unit = {},
) {
    Row(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = guardian.fullName.orEmpty(), fontWeight = FontWeight.Bold, color = MaterialTheme.colors.onSurface)
            val kinship = guardian.kinship?.let { stringResource(it.stringResource) }
            // A null isMain counts as not main.
            val main = if (guardian.isMain == true) stringResource(R.string.guardian_item_main) else null
            // Kinship and the main label share one line joined by " · "; the line is left out when
            // neither applies.
            listOfNotNull(kinship, main).takeIf { it.isNotEmpty() }?.let { Text(text = it.joinToString(" · ")) }
            // A null or blank phone hides the phone line.
            guardian.cellphone?.takeIf { it.isNotBlank() }?.let { Text(text = it) }
        }
        action()
    }
}
