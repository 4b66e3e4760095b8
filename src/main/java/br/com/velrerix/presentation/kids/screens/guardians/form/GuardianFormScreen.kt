/*
 * Builds the Compose screen that creates or edits a kid's guardian and drives it entirely through
 * KidsGuardiansFormViewModel. On entry it reads the kid that the previous screen left in its saved
 * state and asks the view model to load the guardian. Each field sends an event to the view model
 * and then clears or re-validates its own error. The save result comes back through donationState,
 * which shows the loading dialog while Loading, hides it on Error and navigates to the guardians
 * list on Success.
 */
package br.com.velrerix.presentation.kids.screens.guardians.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import br.com.velrerix.domain.model.kids.Kid
import br.com.velrerix.domain.model.kids.Kinship
import br.com.velrerix.presentation.base.compose.VelreRixTheme
import br.com.velrerix.presentation.base.compose.widgets.country_code_picker.CountryCodeItem
import br.com.velrerix.presentation.base.compose.widgets.country_code_picker.CountryFlagEmoji
import br.com.velrerix.presentation.base.compose.widgets.custom_button.CustomLargeButton
import br.com.velrerix.presentation.base.compose.widgets.custom_dialog.CustomSmallAlertDialog
import br.com.velrerix.presentation.base.compose.widgets.custom_dialog.LoadingDialog
import br.com.velrerix.presentation.base.compose.widgets.custom_drop_down.OutlinedDropDown
import br.com.velrerix.presentation.base.compose.widgets.custom_edit_text.OutlinedEditText
import br.com.velrerix.presentation.base.compose.widgets.form_surface_card.FormCard
import br.com.velrerix.presentation.base.compose.widgets.topbar.TopBar
import br.com.velrerix.presentation.kids.navigation.KidsNavigation
import br.com.velrerix.presentation.kids.screens.new_.components.MainGuardianToggleRow
import br.com.velrerix.vndvivendonovodeus.R
import com.hbb20.CountryCodePicker
import guardianform.GuardianFormEvent
import mask.DateMaskTransformation
import mask.PhoneMaskTransformation
import state.DonationState
import util.PhoneUtils

@Composable
fun GuardianFormScreen(
    viewModel: KidsGuardiansFormViewModel,
    navHostController: NavHostController,
    guardianId: Int?,
) {
    VelreRixTheme {
        // The Scaffold's top bar picks its title from viewModel.isEditing(), using the edit label
        // when editing and the create label otherwise; its back action only pops the navigation
        // stack.
        Scaffold(
            topBar = {
                val title = if (viewModel.isEditing()) {
                    stringResource(id = R.string.guardian_section_edit_guardian_button)
                } else {
                    stringResource(id = R.string.guardian_section_create_guardian_button)
                }

                TopBar(title, {
                    navHostController.navigateUp()
                })
            },
            content = { paddingValues ->
                val uiState = viewModel.guardianFormUI.value
                val guardianState = viewModel.guardianFormState.value
                val context = LocalContext.current

                val donationState = viewModel.donationState.collectAsState(initial = DonationState.Empty()).value

                val (showLoadingDialog, setShowLoadingDialog) = remember {
                    // This local flag mirrors the save progress so the loading dialog can open
                    // while saving and still be dismissed by the user. It is remembered for the
                    // lifetime of the content lambda.
                    mutableStateOf(false)
                }

                when (donationState) {
                    is DonationState.Error -> {
                        // The when block runs on every recomposition. An Error hides the loading
                        // dialog and leaves the form on screen so the user can correct it and save
                        // again.
                        setShowLoadingDialog(false)
                    }
                    is DonationState.Empty -> {
                        // Nothing to show while idle
                    }
                    is DonationState.Success<*> -> {
                        // Navigation runs once for each Success state collected, so reaching
                        // Success leaves this form for the guardians
                        // list. The true flag is passed through to KidsNavigation unchanged.
                        LaunchedEffect(donationState) {
                            KidsNavigation.Guardians.navigate(navHostController, true)
                        }
                    }
                    is DonationState.Loading -> {
                        // Loading raises the dialog flag, so the dialog stays open until an Error
                        // arrives, the user dismisses it or Success navigates away.
                        setShowLoadingDialog(true)
                    }
                    else -> {}
                }

                LoadingDialog(
                    showLoadingDialog,
                    stringResource(id = R.string.creating_guardian_dialog_text),
                    onDismiss = {
                        setShowLoadingDialog(false)
                    },
                )

                LaunchedEffect(true) {
                    // The key true never changes, so this block runs once when the content enters
                    // composition. The kid is read from the previous back stack entry under the
                    // kid-detail argument key and is null when there is no previous entry or
                    // nothing was stored there.
                    val kid = navHostController.previousBackStackEntry?.savedStateHandle?.get<Kid>(
                        KidsNavigation.KidDetail.kidArgumentKey,
                    )

                    // guardianId may be null, and in that case the view model receives only the
                    // kid. The guardian and kid are passed on as they are; the view model decides
                    // what they mean.
                    viewModel.loadGuardian(guardianId, kid)
                }

                Box(
                    modifier = Modifier
                        .padding(paddingValues)
                ) {
                    // SpaceBetween keeps the save button at the bottom, below the scrollable
                    // cards.
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // The cards scroll above the save button when the toggle card makes them taller than the screen.
                        Column(modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())) {
                            FormCard {
                                Column(
                                    modifier = Modifier.padding(16.dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    // After each name change, the view model decides through
                                    // shouldValidateName whether to re-validate at once. The other
                                    // text fields only clear an existing error while the user
                                    // types.
                                    OutlinedEditText(
                                        label = stringResource(id = R.string.guardian_form_name_label),
                                        value = guardianState.name,
                                        onValueChange = {
                                            viewModel.onEvent(GuardianFormEvent.NameChanged(it))

                                            if (viewModel.shouldValidateName()) {
                                                viewModel.validateName()
                                            }
                                        },
                                        isError = guardianState.nameError != null,
                                    )

                                    // The dropdown holds localized strings, so a selection is
                                    // mapped back to an enum value. Each Kinship value's string
                                    // resource is resolved and compared with the chosen text, and
                                    // the first match is sent. If no value's text equals the
                                    // choice, Kinship.NONE is sent. Selecting a kinship always
                                    // clears any kinship error.
                                    OutlinedDropDown(
                                        modifier = Modifier.padding(top = 8.dp),
                                        label = stringResource(id = R.string.kid_form_relation_label),
                                        options = stringArrayResource(id = R.array.guardian_form_relation_options).toList(),
                                        selected = stringResource(id = guardianState.kinship.stringResource),
                                        onSelected = {
                                            viewModel.onEvent(
                                                GuardianFormEvent.KinshipChanged(
                                                    Kinship.values().firstOrNull { status ->
                                                        context.getString(status.stringResource) == it
                                                    } ?: Kinship.NONE,
                                                ),
                                            )

                                            if (viewModel.hasKinshipError()) {
                                                viewModel.clearKinshipError()
                                            }
                                        },
                                        isError = guardianState.kinshipError != null,
                                    )

                                    // The mask pattern has eleven # slots, the same number passed
                                    // as count. For example, the raw digits 12345678901 would fill
                                    // the slots as 123.456.789-01, while the state keeps only the
                                    // raw text.
                                    OutlinedEditText(
                                        modifier = Modifier.padding(top = 8.dp),
                                        label = stringResource(id = R.string.guardian_form_cpf_label),
                                        count = 11,
                                        value = guardianState.cpf,
                                        onValueChange = {
                                            viewModel.onEvent(GuardianFormEvent.CpfChanged(it))

                                            if (viewModel.hasCpfError()) {
                                                viewModel.clearCpfError()
                                            }
                                        },
                                        visualTransformation = DateMaskTransformation("###.###.###-##"),
                                        keyboardType = KeyboardType.Number,
                                        isError = guardianState.cpfError != null,
                                    )

                                    // Email changes only clear an existing error here, and no
                                    // format is checked while typing.
                                    OutlinedEditText(
                                        modifier = Modifier.padding(top = 8.dp),
                                        label = stringResource(id = R.string.guardian_form_email_label),
                                        value = guardianState.email,
                                        onValueChange = {
                                            viewModel.onEvent(GuardianFormEvent.EmailChanged(it))

                                            if (viewModel.hasEmailError()) {
                                                viewModel.clearEmailError()
                                            }
                                        },
                                        isError = guardianState.emailError != null,
                                    )

                                    // Both the length limit and the mask come from
                                    // viewModel.phoneMask(), so they change together when a
                                    // different country is selected and the screen recomposes.
                                    OutlinedEditText(
                                        modifier = Modifier.padding(top = 8.dp),
                                        label = stringResource(id = R.string.guardian_form_phone_label),
                                        count = PhoneUtils.maxLength(viewModel.phoneMask()),
                                        value = guardianState.phone,
                                        onValueChange = {
                                            viewModel.onEvent(GuardianFormEvent.PhoneChanged(it))

                                            if (viewModel.hasPhoneError()) {
                                                viewModel.clearPhoneError()
                                            }
                                        },
                                        visualTransformation = PhoneMaskTransformation(viewModel.phoneMask()),
                                        keyboardType = KeyboardType.Phone,
                                        isError = guardianState.phoneError != null,
                                        trailingIcon = {
                                            AndroidView(
                                                factory = { context ->
                                                    CountryCodePicker(context).apply {
                                                        // The factory runs once to create the native picker.
                                                        // It hides the name code and the arrow and puts the
                                                        // default country from CountryFlagEmoji first in the
                                                        // list.
                                                        showNameCode(false)
                                                        showArrow(false)
                                                        setCountryPreference(CountryFlagEmoji.default())

                                                        // Each country change made in the picker is copied
                                                        // into a CountryCodeItem and sent to the view model.
                                                        // The view model's uiState then feeds the country
                                                        // back to the update block below.
                                                        setOnCountryChangeListener {
                                                            viewModel.onCountrySelected(
                                                                CountryCodeItem(
                                                                    selectedCountryNameCode,
                                                                    selectedCountryCode,
                                                                    selectedCountryName,
                                                                ),
                                                            )
                                                        }
                                                    }
                                                },
                                                update = {
                                                    // A blank code (a stored number kept whole with its own code) is not
                                                    // set: the picker would fall back to its default and report it.
                                                    if (uiState.countryCode.isoCode.isNotEmpty()) {
                                                        it.setCountryForNameCode(uiState.countryCode.isoCode)
                                                    }
                                                },
                                            )
                                        },
                                    )
                                }
                            }

                            // The main-guardian toggle section is composed only when the loaded
                            // guardian is not already marked as main. Its remembered dialog state is
                            // created inside this branch, so it is discarded whenever the branch
                            // leaves composition.
                            if (viewModel.guardian?.isMain != true) {
                                // This flag controls only the confirmation dialog for promoting
                                // this guardian to main. Because it lives inside the branch, it
                                // starts as false again each time the branch re-enters
                                // composition.
                                val (showDialog, setShowDialog) = remember {
                                    mutableStateOf(false)
                                }

                                // Confirming sends MainChanged(true), while cancelling does
                                // nothing, so the toggle stays off. The dialog opens and closes
                                // through showDialog and setShowDialog.
                                CustomSmallAlertDialog(
                                    stringResource(id = R.string.new_main_guardian_dialog_text),
                                    stringResource(id = R.string.label_cancel),
                                    stringResource(id = R.string.label_confirm),
                                    {
                                        viewModel.onEvent(GuardianFormEvent.MainChanged(true))
                                    },
                                    {},
                                    showDialog,
                                    setShowDialog,
                                )

                                // The Spacer adds an 8dp gap between the details card and the
                                // toggle card.
                                Spacer(
                                    modifier = Modifier
                                        .padding(top = 8.dp),
                                )

                                FormCard {
                                    Surface(modifier = Modifier.padding(16.dp)) {
                                        // The branch condition above reads the loaded guardian
                                        // from viewModel.guardian, while the switch reflects the
                                        // editable form state in guardianState.isMain.
                                        MainGuardianToggleRow(
                                            isChecked = guardianState.isMain,
                                            onCheckedChange = {
                                                if (!guardianState.isMain) {
                                                    // Turning the switch on never changes the state
                                                    // directly. It opens the confirmation dialog, and
                                                    // only the dialog's confirm action sets the value.
                                                    setShowDialog(true)
                                                } else {
                                                    // When the form already marks this guardian as main,
                                                    // the new value goes straight to the view model, so
                                                    // switching it off needs no confirmation.
                                                    viewModel.onEvent(
                                                        GuardianFormEvent.MainChanged(it),
                                                    )
                                                }
                                            }
                                        )
                                    }
                                }
                            }
                        }

                        // The button sits outside the scrolling column, so it stays visible
                        // however tall the cards grow.
                        CustomLargeButton(
                            text = stringResource(id = R.string.label_save),
                            onClick = {
                                if (viewModel.canSave()) {
                                    // Save is sent only when canSave() allows it. The outcome then
                                    // arrives through donationState, which shows the dialog,
                                    // allows a retry or navigates away.
                                    viewModel.onEvent(GuardianFormEvent.Save)
                                }
                            },
                            backgroundColor = MaterialTheme.colors.primary,
                        )
                    }
                }
            },
        )
    }
}
