package br.com.velrerix.presentation.kids.screens.new_

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import br.com.velrerix.vndvivendonovodeus.R

// the kid form's dialog icons in source form (ComposableSingletons.kt
// beside this file holds them compiled, as errorIcon and successIcon, and stays out).

/** The error dialog's icon, tinted with the error colour. */
@Composable
fun ErrorIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_error),
        contentDescription = null,
        modifier = Modifier.size(48.dp),
        tint = colorResource(R.color.error),
    )
}

/** The success dialog's icon, tinted with the success colour. */
@Composable
fun SuccessIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_success),
        contentDescription = null,
        modifier = Modifier.size(48.dp),
        tint = colorResource(R.color.success),
    )
}
