/*
 * Turns a selection flag into button colors, usable anywhere a composable (Boolean) ->
 * ButtonColors is expected: true gives the theme primary background and false gives secondary.
 */
package br.com.velrerix.presentation.kids.screens.check_in

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable

internal object CheckInSectionButtonsColors : @Composable (Boolean) -> ButtonColors {

    @Composable
    override fun invoke(isSelected: Boolean): ButtonColors {
        val backgroundColor = when (isSelected) {
            true -> MaterialTheme.colors.primary
            false -> MaterialTheme.colors.secondary
        }

        // Content color is derived from whichever background was chosen, so it matches either
        // theme color.
        return ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColorFor(backgroundColor)
        )
    }
}
