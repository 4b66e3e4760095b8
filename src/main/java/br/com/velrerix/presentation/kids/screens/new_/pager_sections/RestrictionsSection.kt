/*
 * Builds the kid form's restrictions page from two functions that share the RestrictionsSection
 * name: a checkbox row, and the page that stacks those rows with the texts they open. The page
 * reads viewModel.flags on each composition and sends every change as a KidFormEvent through
 * onEvent; it never writes the flags itself. A restriction's text field is composed only while its
 * box is on. Its error, a string resource id held in the flags, is drawn by RestrictionText.
 */
package br.com.velrerix.presentation.kids.screens.new_.pager_sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.velrerix.presentation.base.compose.widgets.custom_edit_text.OutlinedEditText
import br.com.velrerix.presentation.base.compose.widgets.form_surface_card.FormCard
import br.com.velrerix.presentation.kids.screens.new_.KidsNewViewModel
import br.com.velrerix.vndvivendonovodeus.R
import kidform.KidFormEvent

// the kid form's second page and its rows
// (KidFormScreen's pager, KidSection's check-in authorization).

/** What the form tells the guardian who lets a kid be checked in and out by others. */
const val KIDS_FOLLOW_SAFETY_PROTOCOL =
    "Por segurança, a criança só será entregue a quem apresentar o QR code do check-in ou for um responsável cadastrado."

/** A row with [icon], [title] and a checkbox showing [checked]; a change goes to [onCheckedChange]. */
@Composable
fun RestrictionsSection(
    icon: Painter,
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The whole row toggles, so a tap on the title checks the box as well.
    Row(
        modifier = Modifier.fillMaxWidth().toggleable(value = checked, role = Role.Checkbox, onValueChange = onCheckedChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = MaterialTheme.colors.primary)
        // The title takes the leftover width, which keeps the checkbox at the row's end whatever
        // the length of the text.
        Text(text = title, modifier = Modifier.weight(1f).padding(horizontal = 8.dp), fontSize = 16.sp)
        // onCheckedChange is null, so the box only shows the state and takes no taps of its own.
        // The row's toggleable handles each tap once, and Role.Checkbox tells accessibility
        // services what the row is.
        Checkbox(
            checked = checked,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary),
        )
    }
}

/**
 * The second page: allergies, food restrictions and special needs (each a checkbox whose text is
 * asked for, and checked, while it is on), observations and whether the kid's photo may be shown.
 */
@Composable
fun RestrictionsSection(viewModel: KidsNewViewModel) {
    // Read once per composition: every row and field below shows this snapshot, and changes come
    // back only through the events.
    val flags = viewModel.flags.value
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = stringResource(id = R.string.kids_new_restrictions_section_header),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        // The three restrictions share one card; observations and the photo permission get their
        // own card below.
        FormCard {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                RestrictionsSection(
                    icon = painterResource(id = R.drawable.ic_warning),
                    title = stringResource(id = R.string.kids_new_has_allergies),
                    checked = flags.hasAllergies,
                ) { viewModel.onEvent(KidFormEvent.HasAllergiesChanged(it)) }
                // While allergies are off, the field is not composed at all, so its text and error
                // are neither shown nor editable.
                if (flags.hasAllergies) {
                    RestrictionText(
                        label = stringResource(id = R.string.kids_new_allergies_label),
                        value = flags.allergies,
                        error = flags.allergiesError,
                    ) {
                        // The new text is sent first and checked only afterwards, and only while
                        // an error already shows. The error can therefore clear as soon as the
                        // text passes, and typing into a field without an error never calls the
                        // check.
                        viewModel.onEvent(KidFormEvent.AllergiesChanged(it))
                        if (viewModel.hasAllergiesError()) viewModel.validateAllergies()
                    }
                }
                // Food restrictions follow the allergies pattern, with their own flag, text, error
                // and events.
                RestrictionsSection(
                    icon = painterResource(id = R.drawable.ic_warning),
                    title = stringResource(id = R.string.kids_new_has_food_restrictions),
                    checked = flags.hasFoodRestrictions,
                ) { viewModel.onEvent(KidFormEvent.HasFoodRestrictionsChanged(it)) }
                if (flags.hasFoodRestrictions) {
                    RestrictionText(
                        label = stringResource(id = R.string.kids_new_food_restrictions_label),
                        value = flags.foodRestrictions,
                        error = flags.foodRestrictionsError,
                    ) {
                        // Same order as for allergies: send the text, then re-check only a field
                        // already in error.
                        viewModel.onEvent(KidFormEvent.FoodRestrictionsChanged(it))
                        if (viewModel.hasFoodRestrictionsError()) viewModel.validateFoodRestrictions()
                    }
                }
                RestrictionsSection(
                    icon = painterResource(id = R.drawable.ic_warning),
                    title = stringResource(id = R.string.kids_new_has_special_needs),
                    checked = flags.hasSpecialNeeds,
                ) { viewModel.onEvent(KidFormEvent.HasSpecialNeedsChanged(it)) }
                if (flags.hasSpecialNeeds) {
                    RestrictionText(
                        label = stringResource(id = R.string.kids_new_special_needs_label),
                        value = flags.specialNeeds,
                        error = flags.specialNeedsError,
                    ) {
                        // Same as the two above, for special needs.
                        viewModel.onEvent(KidFormEvent.SpecialNeedsChanged(it))
                        if (viewModel.hasSpecialNeedsError()) viewModel.validateSpecialNeeds()
                    }
                }
            }
        }
        FormCard {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Observations are always shown. They pass a count of 500, against the 250 of each
                // restriction text.
                OutlinedEditText(
                    title = stringResource(id = R.string.kids_new_observations_title),
                    label = stringResource(id = R.string.kids_new_observations_label),
                    value = flags.observations,
                    count = 500,
                    onValueChange = { viewModel.onEvent(KidFormEvent.ObservationsChanged(it)) },
                )
                // The photo permission reuses the checkbox row, with the person icon in place of
                // the warning.
                RestrictionsSection(
                    icon = painterResource(id = R.drawable.ic_filled_person),
                    title = stringResource(id = R.string.kids_new_show_photo),
                    checked = flags.showPhoto,
                ) { viewModel.onEvent(KidFormEvent.ShowPhotoChanged(it)) }
            }
        }
    }
}

/** A restriction's text with its error (a string resource) below it. */
@Composable
private fun RestrictionText(label: String, value: String, error: Int?, onValueChange: (String) -> Unit) {
    // isError follows whether an error is present, so the field's error state and the message
    // below change together. A resource id shows that string in the error colour at 12 sp; null
    // shows neither.
    OutlinedEditText(label = label, value = value, count = 250, isError = error != null, onValueChange = onValueChange)
    if (error != null) {
        Text(text = stringResource(id = error), color = MaterialTheme.colors.error, fontSize = 12.sp)
    }
}
