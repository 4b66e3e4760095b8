/*
 * Shows a dialog listing every country the picker library knows. Each row shows the flag emoji,
 * the name and the +dial code, and a tap reports that country. Whether it is visible is up to the
 * caller: it renders only while showDialog is true, and both a row tap and a dismiss call
 * setShowDialog(false).
 */
package br.com.velrerix.presentation.base.compose.widgets.country_code_picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import br.com.velrerix.presentation.base.compose.widgets.custom_divider.customDivider
import com.hbb20.CCPCountry
import com.hbb20.CountryCodePicker

/**
 * The list of countries (in Portuguese, from the country code picker library) to choose a phone
 * country code from. Shown while showDialog is true; choosing a country or dismissing the dialog
 * hides it through setShowDialog.
 */
@Composable
fun countryCodePickerDialog(
    onSelection: (CountryCodeItem) -> Unit,
    showDialog: Boolean,
    setShowDialog: (Boolean) -> Unit,
) {
    // Returning before the remember call means the country list is built again each time the
    // dialog opens.
    if (!showDialog) return

    val context = LocalContext.current
    // Keyed on the context, so the list is rebuilt only if the context changes while the dialog is
    // shown. ISO codes are uppercased to the form CountryCodeItem uses.
    val countries = remember(context) {
        CCPCountry.getLibraryMasterCountryList(context, CountryCodePicker.Language.PORTUGUESE)
            .map { CountryCodeItem(it.nameCode.uppercase(), it.phoneCode, it.name) }
    }

    Dialog(onDismissRequest = { setShowDialog(false) }) {
        // Caps the height at 480 dp so the long list scrolls inside the card.
        Card(modifier = Modifier.heightIn(max = 480.dp)) {
            LazyColumn {
                items(countries) { country ->
                    Text(
                        text = "${CountryFlagEmoji.fromIsoCode(country.isoCode)} ${country.name} +${country.dialCode}",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The choice is reported before the dialog is hidden.
                                onSelection(country)
                                setShowDialog(false)
                            }
                            .padding(16.dp),
                    )
                    customDivider(Modifier.padding(horizontal = 8.dp))
                }
            }
        }
    }
}
