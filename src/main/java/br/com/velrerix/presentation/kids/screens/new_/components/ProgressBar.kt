/*
 * Draws a two-segment step indicator. ProgressContainer places two equal-width
 * ProgressBarContainer segments in a row. The first segment is always lit and labelled with the
 * step number, and the second is lit only once step exceeds 1. Each segment animates its fill
 * between the theme's primary and secondary colors and draws as a thin rounded ProgressBarItem
 * box.
 */
package br.com.velrerix.presentation.kids.screens.new_.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.velrerix.vndvivendonovodeus.R

@Composable
fun ProgressBarContainer(
    modifier: Modifier = Modifier,
    isOn: Boolean = false,
    step: Int? = null,
) {
    // The color fades over 300 ms whenever isOn flips instead of jumping, and reading color.value
    // below makes the bar recompose as it changes.
    val color = animateColorAsState(
        targetValue = if (isOn) MaterialTheme.colors.primary else MaterialTheme.colors.secondary,
        animationSpec = tween(durationMillis = 300),
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only a segment given a step shows a label, so in ProgressContainer just the first
        // segment has text above its bar.
        if (step != null) {
            val stepInfo = stringResource(id = R.string.kids_new_step)
            val stepInfoMax = stringResource(id = R.string.kids_new_step_max_number)

            // The label puts the number between two string resources, so step 2 gives the first
            // string, then 2, then the second string, separated by spaces.
            val stepLabel = "$stepInfo $step $stepInfoMax"
            Text(
                text = stepLabel,
                modifier = Modifier
                    .padding(
                        vertical = 8.dp,
                    ),
                color = MaterialTheme.colors.primary,
            )
        }

        // The Box has no content, so its 8 dp height and full width give its size, and the
        // background supplies all of its visible color.
        ProgressBarItem(
            modifier = Modifier
                .height(8.dp)
                .background(color.value, MaterialTheme.shapes.small)
                .fillMaxWidth(),
        )
    }
}

@Composable
fun ProgressBarItem(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
    )
}

@Composable
fun ProgressContainer(modifier: Modifier = Modifier, step: Int) {
    Row(
        modifier = modifier
            .height(64.dp)
            .padding(8.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        ProgressBarContainer(
            modifier = Modifier
                .weight(1.0f)
                .padding(horizontal = 4.dp),
            isOn = true,
            step = step,
        )
        // With step 1 this segment stays secondary-colored, and with step 2 or more it turns
        // primary.
        ProgressBarContainer(
            modifier = Modifier
                .weight(1.0f)
                .padding(horizontal = 4.dp),
            isOn = step > 1,
        )
    }
}
