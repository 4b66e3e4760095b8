package br.com.velrerix.presentation.base.compose.widgets.country_code_picker

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import br.com.velrerix.presentation.base.compose.widgets.custom_divider.customDivider
import br.com.velrerix.vndvivendonovodeus.R
import t.j_2

/**
 * Holds the Compose content lambdas used by the country code picker dialog.
 *
 * These lambdas are kept as properties so that there is only one instance of each.
 */
internal object ComposableSingletons {
    /**
     * The icon is decorative, so contentDescription is null and accessibility services skip it;
     * the tint comes from a color resource, so it follows the current theme.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            j_2.a(s.a_2.a.a()),
            contentDescription = null,
            tint = colorResource(R.color.on_surface_variant),
        )
    }

    /**
     * Receiver is LazyItemScope, so this can only be emitted as an item of a lazy list; the
     * divider gets 8 dp padding on every side and is 3 dp thick.
     */
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        customDivider(
            Modifier
                .padding(
                    8.dp,
                ),
            thickness = 3.dp,
        )
    }
}
