/*
 * Draws a Material top app bar with a text title, an optional back arrow that calls the given
 * callback, and caller-supplied trailing actions.
 */
package br.com.velrerix.presentation.base.compose.widgets.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack

@Composable
fun TopBar(
    title: String,
    onBackPressed: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    hasNavigationIcon: Boolean = true
) {
    TopAppBar(
        title = {
            Text(text = title)
        },
        navigationIcon = if (hasNavigationIcon) {
            {
                IconButton(onClick = onBackPressed) {
                    Icon(Icons.Default.ArrowBack, contentDescription = null)
                }
            }
        } else {
            // Null rather than an empty lambda tells TopAppBar there is no navigation icon, so it
            // lays out the title without that slot.
            null
        },
        actions = actions
    )
}
