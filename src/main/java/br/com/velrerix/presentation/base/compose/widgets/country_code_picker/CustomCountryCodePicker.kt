/*
 * Displays the selected country's flag and dial code as a button, and tapping it raises a
 * remembered flag that is handed, with its setter, to the picker dialog, which also receives
 * onSelection.
 */
package br.com.velrerix.presentation.base.compose.widgets.country_code_picker

import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CustomCountryCodePicker(
    selectedCountry: CountryCodeItem,
    onSelection: (CountryCodeItem) -> Unit,
) {
    // The remembered flag survives recomposition, and the dialog can clear it through
    // setShowDialog.
    val (showDialog, setShowDialog) = remember { mutableStateOf(false) }
    IconButton({ setShowDialog(true) }) {
        // When dialCode is 55, the label ends in " +55" after the flag.
        Text(
            text = "${CountryFlagEmoji.fromIsoCode(selectedCountry.isoCode)} +${selectedCountry.dialCode}",
            modifier = Modifier.padding(
                start = 20.dp,
                end = 5.dp,
            ),
        )
    }
    countryCodePickerDialog(
        onSelection = onSelection,
        showDialog = showDialog,
        setShowDialog = setShowDialog,
    )
}
