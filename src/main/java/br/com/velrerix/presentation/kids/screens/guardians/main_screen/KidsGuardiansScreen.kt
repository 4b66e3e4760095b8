/*
 * Shows the guardians linked to one kid and lets the user open, add or unlink a guardian. On entry
 * the screen reads the Kid that the previous back-stack entry saved and passes it to the view
 * model. A donation state flow drives a loading dialog and a return to the previous screen once it
 * reports success. Each guardian row saves the kid into this entry's saved state before it
 * navigates, and the row's unlink control asks for confirmation first. The add button appears only
 * when the view model reports a main guardian.
 */
package br.com.velrerix.presentation.kids.screens.guardians.main_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import br.com.velrerix.domain.model.kids.Guardian
import br.com.velrerix.domain.model.kids.Kid
import br.com.velrerix.presentation.base.compose.VelreRixTheme
import br.com.velrerix.presentation.base.compose.widgets.custom_button.CustomLargeButton
import br.com.velrerix.presentation.base.compose.widgets.custom_dialog.CustomSmallAlertDialog
import br.com.velrerix.presentation.base.compose.widgets.custom_dialog.LoadingDialog
import br.com.velrerix.presentation.base.compose.widgets.topbar.TopBar
import br.com.velrerix.presentation.kids.navigation.KidsNavigation
import br.com.velrerix.presentation.kids.screens.guardians.components.GuardianItem
import br.com.velrerix.vndvivendonovodeus.R
import state.DonationState

/**
 * Screen entry point. The view model supplies the kid, the guardians list, the permission checks
 * and the donation state, and the controller handles every navigation step and saved-state
 * hand-off.
 */
@Composable
fun KidsGuardiansScreen(
    viewModel: KidsGuardiansViewModel,
    navHostController: NavHostController,
) {
    VelreRixTheme {
        Scaffold(
            topBar = {
                TopBar(
                    title = stringResource(id = R.string.kids_guardians_toolbar_title),
                    onBackPressed = { navHostController.popBackStack() },
                )
            },
        ) { padding ->
            LaunchedEffect(true) {
                // Reads the Kid the previous entry stored under KidResult.key(); kid is null
                // when there is no previous entry or nothing was stored under that key, and setKid
                // receives that null.
                val kid =
                    navHostController.previousBackStackEntry?.savedStateHandle?.get<Kid>(KidsNavigation.KidResult.key())
                // This runs only when the screen first enters composition, because the effect key
                // true never changes, so recompositions do not call setKid again.
                viewModel.setKid(kid)
            }

            // This is read during composition, and its kid is used by the title, by the
            // saved-state hand-off on row clicks and by the add-guardian navigation.
            val guardianUi = viewModel.guardianUiState.value
            // Empty is the starting value, so the first frame shows no loading dialog and does not
            // navigate until the flow emits.
            val donationState = viewModel.donationStateFlow.collectAsState(DonationState.Empty()).value
            // This dialog flag is kept across recompositions. The donation state sets it and the
            // loading dialog's callback clears it.
            val (showLoadingDialog, setShowLoadingDialog) = remember { mutableStateOf(false) }

            when (donationState) {
                is DonationState.Error -> {
                    // An error only closes the loading dialog, and this screen shows no error
                    // message.
                    setShowLoadingDialog(false)
                }

                is DonationState.Empty -> {}

                is DonationState.Success -> {
                    // Runs once per Success state, not on every recomposition, so navigateBack
                    // is not requested again if the screen recomposes before it leaves the back
                    // stack.
                    LaunchedEffect(donationState) {
                        KidsNavigation.GuardianCreated.navigateBack(
                            navHostController,
                            true,
                        )
                    }
                }

                is DonationState.Loading -> {
                    // The dialog then stays open until an Error arrives or its callback clears the
                    // flag. Success navigates away and does not clear the flag.
                    setShowLoadingDialog(true)
                }
                else -> {}
            }

            // The dialog's visibility follows showLoadingDialog. The trailing lambda it receives
            // resets the flag to false.
            LoadingDialog(
                showLoadingDialog,
                stringResource(id = R.string.creating_guardian_dialog_text),
            ) {
                setShowLoadingDialog(false)
            }

            // Applies the Scaffold's content padding so the list starts below the top bar.
            Box(modifier = Modifier.padding(padding)) {
                // Stacks the guardians card above the optional add button.
                Column(
                    modifier =
                    Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Surface {
                        Column(
                            modifier = Modifier.padding(16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Prefer the kid's nickname, falling back to the full name
                            val name = if (guardianUi.kid?.nickname.isNullOrEmpty()) {
                                guardianUi.kid?.fullName
                            } else {
                                guardianUi.kid?.nickname
                            }
                            // If the kid is null, both branches yield null, so the title is
                            // formatted with an empty string instead.
                            Text(
                                text = stringResource(R.string.guardians_list_title, name ?: ""),
                                color = MaterialTheme.colors.onSurface,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                            )

                            // Rows come from viewModel.guardians, not from guardianUi, so the list
                            // and the kid can update separately.
                            LazyColumn {
                                items(viewModel.guardians) { guardian ->
                                    GuardianItem(
                                        modifier =
                                        Modifier
                                            .clip(MaterialTheme.shapes.medium)
                                            .clickable {
                                                // The kid must be saved before navigate. After
                                                // navigation the current entry becomes the guardian
                                                // screen, which reads the kid back through its
                                                // previous entry, just as this screen reads
                                                // KidResult.
                                                navHostController.currentBackStackEntry
                                                    ?.savedStateHandle
                                                    ?.set(
                                                        KidsNavigation.GuardianRoutes.kidKey(),
                                                        guardianUi.kid,
                                                    )
                                                // The route holds only the guardian id; the kid
                                                // reaches the destination through saved state.
                                                navHostController.navigate(
                                                    KidsNavigation.GuardianRoutes.guardianRoute(
                                                        guardian.id,
                                                    ),
                                                )
                                            },
                                        guardian = guardian,
                                    ) {
                                        // RemoveGuardian is passed as the row's trailing content,
                                        // so the unlink icon appears only when that guardian can
                                        // be removed.
                                        RemoveGuardian(viewModel, guardian)
                                    }
                                }
                            }
                        }
                    }

                    // If getMainGuardian returns null or a guardian whose isMain is not true, the
                    // button is hidden.
                    if (viewModel.getMainGuardian()?.isMain == true) {
                        // The kid is passed as it stands, so a null kid is forwarded to the
                        // new-guardian navigation.
                        CustomLargeButton(
                            text = stringResource(id = R.string.guardian_section_add_guardian_button),
                            onClick = {
                                KidsNavigation.GuardianRoutes.navigateToNewGuardian(
                                    navHostController,
                                    guardianUi.kid,
                                )
                            },
                            backgroundColor = MaterialTheme.colors.primary,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws nothing unless canRemoveGuardian allows this guardian. Otherwise it draws a confirmation
 * dialog and a delete icon that opens it.
 */
@Composable
fun RemoveGuardian(
    viewModel: KidsGuardiansViewModel,
    guardian: Guardian,
) {
    if (viewModel.canRemoveGuardian(guardian)) {
        // This state is created inside the if block, so it is forgotten when canRemoveGuardian
        // turns false and starts closed again if the check passes later.
        val (showDialog, setShowDialog) = remember { mutableStateOf(false) }
        // Only firstButtonAction changes data, by calling removeGuardian with the guardian's id.
        // secondButtonAction does nothing. Any visibility change from the dialog is written back
        // through setShowDialog.
        CustomSmallAlertDialog(
            text = stringResource(id = R.string.guardian_section_dialog_text),
            firstButtonText = stringResource(id = R.string.label_back),
            secondButtonText = stringResource(id = R.string.label_unlink),
            firstButtonAction = { viewModel.removeGuardian(guardian.id) },
            secondButtonAction = {},
            openDialog = showDialog,
            onStateChange = setShowDialog,
        )
        // The icon only opens the dialog. Removal happens only from the dialog's first button.
        IconButton(
            onClick = {
                setShowDialog(true)
            },
            content = {
                Icon(
                    imageVector = Icons.Filled.Delete,
                    tint = MaterialTheme.colors.onSurface,
                    contentDescription = "Delete",
                )
            },
        )
    }
}
