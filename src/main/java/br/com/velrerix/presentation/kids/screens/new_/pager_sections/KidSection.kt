/*
 * Renders the kid page of a form pager as one vertically scrolling column: a header, a card with
 * name, nickname, birthday and gender, a kinship card, a photo card, and, only when the view
 * model's step allows check-in, an authorization card. Every field reads from one kidForm snapshot
 * and reports edits to the view model as KidFormEvent values through onEvent. After each edit, a
 * field is validated only if it already shows an error. The bottom sheet state and coroutine scope
 * are not used here; they are handed on to the photo picker.
 */
package br.com.velrerix.presentation.kids.screens.new_.pager_sections

import android.net.Uri

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.velrerix.domain.model.kids.Gender
import br.com.velrerix.domain.model.kids.Kinship
import br.com.velrerix.presentation.base.compose.widgets.custom_drop_down.OutlinedDropDownMenu
import br.com.velrerix.presentation.base.compose.widgets.custom_edit_text.OutlinedEditText
import br.com.velrerix.presentation.base.compose.widgets.custom_image_picker.OutlinedImagePicker
import br.com.velrerix.presentation.base.compose.widgets.form_surface_card.FormCard
import br.com.velrerix.presentation.kids.screens.new_.KidsNewViewModel
import br.com.velrerix.vndvivendonovodeus.R

import mask.DateMaskTransformation
import kidform.KidFormEvent

import kotlinx.coroutines.CoroutineScope

/**
 * The experimental Material opt-in is needed because ModalBottomSheetState is part of the
 * experimental Material API. The caller owns the sheet state and the coroutine scope.
 */
@ExperimentalMaterialApi
@Composable
fun KidSection(
    modalBottomSheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    viewModel: KidsNewViewModel
) {
    // All fields take their values and most of their error flags from this one snapshot. Nothing
    // is kept in local Compose state, so a typed value only reaches the screen after onEvent
    // updates kidForm in the view model.
    val kidFormState = viewModel.kidForm.value

    // The context is captured during composition because the dropdown callbacks run outside it.
    // There the composable stringResource cannot be called, so the callbacks use context.getString
    // instead.
    val context = LocalContext.current
    // The whole section scrolls as one column, with 8dp between the header and each card.
    Column(
        Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(id = R.string.kids_new_kid_section_header),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        FormCard {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                // Kid name
                OutlinedEditText(
                    title = stringResource(id = R.string.kid_section_name_label_title),
                    label = stringResource(id = R.string.kid_section_name_label),
                    value = kidFormState.name,
                    isError = viewModel.hasNameError(),
                    count = 120,
                    onValueChange = {
                        viewModel.onEvent(KidFormEvent.NameChanged(it))

                        // Revalidate live once the field shows an error
                        if (viewModel.hasNameError()) {
                            // The error check runs after onEvent has been called with the new
                            // text. So once validation has flagged the name, each keystroke
                            // re-checks it and the error can clear as soon as the text becomes
                            // valid. Before the first flag, typing never triggers validation.
                            viewModel.validateName()
                        }
                    },
                )

                // Nickname
                OutlinedEditText(
                    modifier = Modifier
                        .padding(
                            top = 8.dp
                        ),
                    title = stringResource(id = R.string.kid_section_nickname_label_title),
                    label = stringResource(id = R.string.kid_section_nickname_label),
                    value = kidFormState.nickname,
                    isError = viewModel.hasNicknameError(),
                    count = 60,
                    onValueChange = {
                        viewModel.onEvent(KidFormEvent.NicknameChanged(it))

                        // Revalidate live once the field shows an error
                        if (viewModel.hasNicknameError()) {
                            viewModel.validateNickname()
                        }
                    },
                )

                // Birthday and gender share the row equally, since each gets weight 1f. The
                // birthday limit of 8 matches the eight # slots of the mask, so the field holds
                // digits only. The visual transformation adds the slashes only for display: for
                // example, 01022015 is shown as 01/02/2015.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Birthday
                    OutlinedEditText(
                        modifier = Modifier.weight(1f),
                        title = stringResource(id = R.string.kid_section_birthday_label_title),
                        label = stringResource(id = R.string.kid_section_birthday_label),
                        value = kidFormState.birthdate,
                        count = 8,
                        isError = kidFormState.birthdateError != null,
                        onValueChange = {
                            viewModel.onEvent(KidFormEvent.BirthdayChanged(it))

                            // Revalidate live once the field shows an error
                            if (viewModel.hasBirthdateError()) {
                                // The red outline here comes from birthdateError on the snapshot.
                                // The decision to revalidate comes from hasBirthdateError on the
                                // view model.
                                viewModel.validateBirthdate()
                            }
                        },
                        visualTransformation = DateMaskTransformation("##/##/####"),
                        keyboardType = KeyboardType.Number,
                    )

                    // The callback receives the chosen label text. It maps the text back to a
                    // Gender by comparing it with each entry's resource string in the current
                    // locale. If an option in gender_options matches no Gender label,
                    // GenderChanged is sent with Gender.NONE. The field can be locked through
                    // genderEnabled.
                    OutlinedDropDownMenu(
                        modifier = Modifier
                            .weight(1f),
                        title = stringResource(id = R.string.kid_section_gender_label_title),
                        label = stringResource(id = R.string.kid_section_gender_label),
                        options = stringArrayResource(id = R.array.gender_options).toList(),
                        currentSelected = stringResource(id = kidFormState.gender.stringResource),
                        onValueChange = {
                            val selected = Gender.values()
                                .find { gender -> context.getString(gender.stringResource) == it }

                            viewModel.onEvent(
                                KidFormEvent.GenderChanged(selected ?: Gender.NONE)
                            )

                            // Revalidate live once the field shows an error
                            if (viewModel.hasGenderError()) {
                                // The gender is validated again only while an error is already
                                // shown, as with the text fields.
                                viewModel.validateGender()
                            }
                        },
                        enabled = kidFormState.genderEnabled,
                        isError = kidFormState.genderError != null
                    )
                }
            }
        }

        // The kinship card works like the gender dropdown. Options come from
        // guardian_form_relation_options and are matched back to Kinship by their label text. An
        // option with no matching label falls back to Kinship.NONE, and kinshipEnabled can lock
        // the field.
        FormCard {
            Surface(
                modifier = Modifier.padding(16.dp),
            ) {
                OutlinedDropDownMenu(
                    title = stringResource(id = R.string.kid_form_relation_title),
                    label = stringResource(id = R.string.kid_form_relation_label),
                    options = stringArrayResource(id = R.array.guardian_form_relation_options)
                        .toList(),
                    currentSelected = stringResource(id = kidFormState.kinship.stringResource),
                    onValueChange = {
                        val selected = Kinship.values()
                            .find { kinship -> context.getString(kinship.stringResource) == it }

                        viewModel.onEvent(KidFormEvent.KinshipChanged(selected ?: Kinship.NONE))

                        // Revalidate live once the field shows an error
                        if (viewModel.hasKinshipError()) {
                            viewModel.validateKinship()
                        }
                    },
                    enabled = kidFormState.kinshipEnabled,
                    isError = kidFormState.kinshipError != null
                )
            }
        }

        FormCard {
            Surface(
                modifier = Modifier.padding(16.dp)
            ) {
                // Photo
                OutlinedImagePicker(
                    title = stringResource(id = R.string.kid_section_photo_label_title),
                    modalBottomSheetState = modalBottomSheetState,
                    coroutineScope = coroutineScope,
                    imageUri = Uri.parse(kidFormState.photo),
                    onImageSelected = viewModel.onPhotoSelected
                )
            }
        }

        // Unlike the form fields, whether the authorization card appears depends on the view
        // model's step state, not on kidForm.
        val authorization = viewModel.step.value

        if (authorization.checkInAuthorized) {
            FormCard {
                Column(
                    modifier = Modifier.padding(16.dp),
                ) {
                    // The checkbox shows flags.canGoAlone. Toggling it sends AuthorizationChanged
                    // with the new checked value, and no validation follows.
                    RestrictionsSection(
                        icon = painterResource(id = R.drawable.ic_checkin),
                        title = "Autorizo fazer check-in/out",
                        checked = viewModel.flags.value.canGoAlone
                    ) {
                        viewModel.onEvent(KidFormEvent.AuthorizationChanged(it))
                    }

                    // The warning box uses the error color for its border and text and the error
                    // background for its fill. Both the border and the surface use the medium
                    // shape, so the outline follows the rounded corners.
                    Surface(
                        modifier = Modifier
                            .border(
                                width = 2.dp,
                                color = colorResource(id = R.color.error),
                                shape = MaterialTheme.shapes.medium
                            ),
                        shape = MaterialTheme.shapes.medium,
                        color = colorResource(id = R.color.error_background)
                    ) {
                        // The warning text is the KIDS_FOLLOW_SAFETY_PROTOCOL constant, not a
                        // string resource.
                        Text(
                            text = KIDS_FOLLOW_SAFETY_PROTOCOL,
                            modifier = Modifier.padding(16.dp),
                            style = MaterialTheme.typography.body1,
                            color = colorResource(id = R.color.error)
                        )
                    }
                }
            }
        }
    }
}
