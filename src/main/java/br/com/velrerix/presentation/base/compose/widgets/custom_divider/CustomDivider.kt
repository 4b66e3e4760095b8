/*
 * Wraps Material's Divider, fixing its colour to the background colour resource and leaving the
 * modifier and thickness (1 dp by default) to the caller.
 */
package br.com.velrerix.presentation.base.compose.widgets.custom_divider

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import br.com.velrerix.vndvivendonovodeus.R

/**
 * A horizontal divider line in the app's background colour.
 */
@Composable
fun customDivider(modifier: Modifier = Modifier, thickness: Dp = 1.dp) {
    Divider(modifier = modifier, color = colorResource(R.color.background), thickness = thickness)
}
