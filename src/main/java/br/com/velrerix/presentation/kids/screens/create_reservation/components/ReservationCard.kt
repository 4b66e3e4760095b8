/*
 * Draws a kid's summary card from its parameters alone, with no state of its own. A Card wraps a
 * Column: the top Row puts a 40dp circle in the primary colour beside a name-and-description
 * column, and below it come a divider and the caller's action slot. The circle shows the uppercase
 * first letter of the name; the photo address is used only as the circle's accessibility
 * description, and no image is loaded.
 */
package br.com.velrerix.presentation.kids.screens.create_reservation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A kid's card in the reservation lists: the kid's initial in a circle (the photo's address as its
 * description), the name, the classroom line and the card's action below a divider.
 */
@Composable
fun ReservationCard(
    photoUrl: String?,
    name: String?,
    description: String,
    actionContent: @Composable () -> Unit = {}, // the printer check-in's cards have no action
) {
    Card(modifier = Modifier.fillMaxWidth(), elevation = 2.dp) {
        Column {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The semantics block sets a content description only when photoUrl is non-null;
                // with a null URL the circle has no spoken label.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(MaterialTheme.colors.primary, CircleShape)
                        .semantics { photoUrl?.let { contentDescription = it } },
                    contentAlignment = Alignment.Center,
                ) {
                    // take(1) keeps just the first character, so "lia" becomes "L"; a null or
                    // empty name leaves the circle blank.
                    Text(text = name?.take(1).orEmpty().uppercase(), color = MaterialTheme.colors.onPrimary)
                }
                Column {
                    // A null name still renders an empty bold line, so the description keeps its
                    // place under it.
                    Text(text = name.orEmpty(), fontWeight = FontWeight.Bold)
                    Text(text = description, style = MaterialTheme.typography.body2)
                }
            }
            // The divider is always drawn, so with the default empty action the card ends in a
            // bare divider.
            Divider()
            actionContent()
        }
    }
}
