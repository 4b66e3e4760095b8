package br.com.velrerix.presentation.base.compose.widgets.custom_drop_down

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A read-only outlined field showing [selected]; a tap opens [options] and a pick is reported
 * through [onSelected] (the caller owns the value): [OutlinedDropDownMenu] under the names this
 * caller uses.
 */
@Composable
fun OutlinedDropDown(
    modifier: Modifier = Modifier,
    label: String,
    options: List<String>,
    selected: String,
    onSelected: (String) -> Unit,
    isError: Boolean = false,
) = OutlinedDropDownMenu(
    modifier = modifier.fillMaxWidth(),
    label = label,
    options = options,
    currentSelected = selected,
    onValueChange = onSelected,
    isError = isError,
)
