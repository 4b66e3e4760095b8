/*
 * Supplies two fixed composable lambdas, one for error and one for success, each drawing a 48 dp
 * icon tinted from a color resource. Because they are object properties, every caller reuses the
 * same lambda instances.
 */
package br.com.velrerix.presentation.kids.screens.new_

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import br.com.velrerix.vndvivendonovodeus.R

object ComposableSingletons {

    /**
     * With a null contentDescription, accessibility services treat the icon as decorative.
     */
    val errorIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_error),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = colorResource(R.color.error),
        )
    }

    val successIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_success),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = colorResource(R.color.success),
        )
    }
}
