/*
 * Keeps composable lambdas as values on a single object, so every screen that uses them shares the
 * same instances. The error and success icons are 48 dp and tinted with the error and success
 * colours. The list header draws a 24 dp printer icon with the check-in title and subtitle.
 */
package br.com.velrerix.presentation.kids.screens.check_in_with_printer

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.velrerix.presentation.base.compose.widgets.icon_with_text.TitleWithIcon
import br.com.velrerix.vndvivendonovodeus.R

object ComposableSingletons {

    /**
     * contentDescription is null, so accessibility services treat the icon as decorative and the
     * surrounding text must carry the meaning.
     */
    val errorIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_error),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = colorResource(R.color.error)
        )
    }

    /**
     * Has the same size and decorative treatment as errorIcon, and differs only in its drawable
     * and tint.
     */
    val successIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_success),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = colorResource(R.color.success)
        )
    }

    // List header with the printer icon, title and subtitle
    val titleWithIcon: @Composable LazyItemScope.() -> Unit = {
        TitleWithIcon(
            R.drawable.ic_printer,
            24.dp,
            title = stringResource(R.string.kids_check_in_with_printer_title),
            subtitle = stringResource(R.string.kids_check_in_with_printer_subtitle)
        )
    }
}
