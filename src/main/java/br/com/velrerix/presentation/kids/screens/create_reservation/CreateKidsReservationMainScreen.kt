/*
 * Renders the screen for starting a kids' reservation: a date dropdown and an add button, driven
 * by state held in CreateKidsReservationViewModel. The main composable collects the view model's
 * day labels, available classrooms and reservation state, then branches on the reservation state.
 * Empty or Idle shows the form. Loading or Requesting starts a classroom availability load, whose
 * callback navigates, saves or toggles dialogs. Error, Success and Done only flip remembered
 * dialog flags. The other three composables wrap ErrorDialog or CustomAlertDialog with fixed
 * images, titles and buttons.
 */
package br.com.velrerix.presentation.kids.screens.create_reservation

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import br.com.velrerix.presentation.base.compose.VelreRixTheme
import br.com.velrerix.presentation.base.compose.widgets.custom_button.CustomLargeButton
import br.com.velrerix.presentation.base.compose.widgets.custom_dialog.CustomAlertDialog
import br.com.velrerix.presentation.base.compose.widgets.custom_dialog.ErrorDialog
import br.com.velrerix.presentation.base.compose.widgets.topbar.TopBar
import br.com.velrerix.vndvivendonovodeus.R
import state.DonationState

/**
 * The user picks a date and taps the add button, which calls viewModel.onDateSelected. After that,
 * every change in viewModel.reservation recomposes this function and re-runs the when block below.
 * The view model decides how that state moves between its values.
 */
@Composable
fun CreateKidsReservationMainScreen(viewModel: CreateKidsReservationViewModel, navHostController: NavHostController) {
    // A non-null value replaces the date prompt and dropdown with an ErrorView whose action pops
    // the back stack.
    val reservationUI = viewModel.uiErrorState.value
    val context = LocalContext.current
    // An empty value means no date has been picked yet, so the add button shows a toast instead of
    // calling the view model.
    val selectedDate = remember { mutableStateOf("") }
    // collectAsState makes each new emission of these flows trigger a recomposition; the values
    // read here are snapshots for the current pass.
    val dropDownDates = viewModel.dayLabels.collectAsState().value
    val availableClassroomsState = viewModel.availableClassrooms.collectAsState().value
    val reservationResponseState = viewModel.reservation.collectAsState().value

    // Booleans
    var (showReservationDoneDialog, setShowReservationDoneDialog) = remember { mutableStateOf(false) }
    // Destructuring a MutableState yields its current value and its setter. A setter call changes
    // what the next recomposition reads, not the local val already captured in this pass.
    var (showAvailabilityErrorDialog, setShowAvailabilityErrorDialog) = remember { mutableStateOf(false) }
    var (showReservationErrorDialog, setShowReservationErrorDialog) = remember { mutableStateOf(false) }
    var (showNoClassroomAvailableDialog, setShowNoClassroomAvailableDialog) = remember { mutableStateOf(false) }
    // Only the onApiSuccess callback of the availability load raises or clears this flag.
    var (showLoadingDialog, setShowLoadingDialog) = remember { mutableStateOf(false) }

    // Dialogs texts
    val loadingDialogText = remember { mutableStateOf("") }

    VelreRixTheme {
        // scaffoldPadding is applied only to the form list, so the other branches draw nothing
        // inside the content area.
        Scaffold(
            topBar = {
                TopBar(
                    title = stringResource(R.string.kid_new_reservation_toolbar_title),
                    onBackPressed = { navHostController.popBackStack() }
                )
            }
        ) { scaffoldPadding ->
            // Classroom busy error
            if (showAvailabilityErrorDialog) {
                // Closing the dialog clears its own flag, which removes it on the next
                // recomposition.
                ErrorDialog(
                    text = stringResource(R.string.kid_new_reservation_availability_error_text),
                    dialogTitle = stringResource(R.string.kid_new_reservation_availability_error_title),
                    action = { setShowAvailabilityErrorDialog(false) },
                    confirmButtonText = stringResource(id = R.string.label_close),
                    imagePainter = {
                        Image(
                            painter = painterResource(id = R.drawable.bg_404_error),
                            contentDescription = null
                        )
                    },
                    showDialog = showAvailabilityErrorDialog,
                )
            }

            // This check runs on every recomposition, not once. Trace: reservation becomes
            // Success, so the done flag is set. On the next pass, if classrooms are in Success,
            // Error, Empty or Idle, the no-classroom flag is raised.
            if (showReservationDoneDialog && (availableClassroomsState !is DonationState.Loading && availableClassroomsState !is DonationState.Requesting)) {
                setShowNoClassroomAvailableDialog(true)
            }

            // Either flag raises the reservation error flag; nothing in this function clears it
            // again.
            if (showReservationErrorDialog || showNoClassroomAvailableDialog) {
                setShowReservationErrorDialog(true)
            }

            // loadingDialogText starts empty and keeps its remembered value across recompositions.
            if (showLoadingDialog) {
                NewReservationLoadingDialog(loadingDialogText.value, navHostController)
            }

            // Each branch is re-evaluated on every recomposition, so the setter calls in Error and
            // Success repeat while that state lasts.
            when (reservationResponseState) {
                is DonationState.Error -> {
                    // Clearing the done flag first stops the check above from also raising the
                    // no-classroom flag for an Error state.
                    setShowReservationDoneDialog(false)
                    setShowReservationErrorDialog(true)
                }
                is DonationState.Success, is DonationState.Done -> {
                    // This flag feeds the done-dialog check above on the next recomposition.
                    setShowReservationDoneDialog(true)
                }
                is DonationState.Loading, is DonationState.Requesting -> {
                    // Started once each time the save state enters Loading or Requesting; the
                    // date passed is whatever is selected at that moment.
                    LaunchedEffect(Unit) {
                    // manually is passed as false, and the date is the current selectedDate.
                    // Inside onApiSuccess the classroom state is read straight from
                    // viewModel.availableClassrooms.value. That gives its value when the callback
                    // runs, not the snapshot collected at the top of this composable.
                    viewModel.loadAvailableClassrooms(
                        serviceSelected = selectedDate.value,
                        manually = false,
                        onError = { setShowReservationErrorDialog(true) },
                        onApiSuccess = {
                            when (viewModel.availableClassrooms.value) {
                                is DonationState.Success, is DonationState.Done -> {
                                    // currentDestination?.route is null when there is no current
                                    // destination or it has no route. That case navigates into the
                                    // wizard; otherwise the reservation is saved.
                                    if (navHostController.currentDestination?.route == null) {
                                        navHostController.navigate(CreateKidsReservationWizardDestination.base())
                                    } else {
                                        viewModel.saveReservation()
                                    }
                                }
                                is DonationState.Error -> {
                                    // The loading dialog is hidden before the no-classroom flag is
                                    // raised, so both are not requested together.
                                    setShowLoadingDialog(false)
                                    setShowNoClassroomAvailableDialog(true)
                                }
                                is DonationState.Loading, is DonationState.Requesting -> {
                                    // A still-loading classroom state shows the loading dialog
                                    // rather than navigating.
                                    setShowLoadingDialog(true)
                                }
                                is DonationState.Empty, is DonationState.Idle -> {
                                    // An Empty or Idle classroom result sends the user to the
                                    // wizard's review step.
                                    navHostController.navigate(WizardDestinations.Review.route)
                                }
                            }
                        }
                    )
                    }
                }
                is DonationState.Empty, is DonationState.Idle -> {
                    // The test tag lets UI tests find this list; the bottom content padding keeps
                    // the last item clear of the screen edge.
                    LazyColumn(
                        modifier = Modifier
                            .padding(scaffoldPadding)
                            .fillMaxHeight()
                            .testTag("toolbar_column"),
                        contentPadding = PaddingValues(
                            bottom = spaceXXXLarge,
                            end = spaceLarge,
                            start = spaceLarge,
                        )
                    ) {

                        item {
                            // Color.Unspecified turns off the Icon tint, so the drawable keeps its
                            // own colors.
                            Icon(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        top = spaceXXLarge,
                                        start = spaceXXXLarge,
                                        end = spaceXXXLarge
                                    ),
                                painter = painterResource(R.drawable.ic_kids_logo_2),
                                contentDescription = "Kid Dedication Banner",
                                tint = Color.Unspecified
                            )
                        }

                        // The date prompt and dropdown appear only while there is no UI error;
                        // otherwise only the logo and the ErrorView are listed.
                        if (reservationUI == null) {
                            item {
                                CustomText(
                                    text = stringResource(id = R.string.kid_attendance_choose_date),
                                    style = MaterialTheme.typography.h3
                                )
                            }

                            item {
                                // Selecting an item writes into selectedDate, which recomposes
                                // this screen with the new value shown.
                                ServicesDateDropDown(
                                    selectedDate.value,
                                    onSelectedDate = { selectedDate.value = it },
                                    items = dropDownDates
                                )
                            }

                        }

                        item {

                            // The same list slot holds either the ErrorView or the add button,
                            // never both.
                            if (reservationUI != null) {
                                ErrorView(actionErrorMessage = reservationUI) {
                                    navHostController.popBackStack()
                                }
                            } else {
                                VelreRixVndMainScreenElement(
                                    text = stringResource(id = R.string.kid_attendance_add_kids),
                                    icon = ImageBitmap.imageResource(id = R.drawable.vnd_plus),
                                    isCircular = true,
                                    onClick = {
                                        if (selectedDate.value.isNotEmpty()) {
                                            // Only a non-empty date reaches the view model.
                                            viewModel.onDateSelected(selectedDate.value)
                                        } else {
                                            // Toast.makeText is given a string resource id, which
                                            // Android resolves against the context.
                                            Toast.makeText(
                                                context,
                                                R.string.text_error_choose_service_date,
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                        }
                                    }
                                )
                            }
                        }
                    }

                }
            }
        }
    }
}

/**
 * action runs from the dialog's back button; showDialog is passed straight to ErrorDialog, which
 * decides visibility.
 */
@Composable
fun NoReservationAvailableDialog(action: () -> Unit, showDialog: Boolean) {
    ErrorDialog(
        dialogTitle = stringResource(R.string.kid_new_reservation_error_title),
        text = stringResource(R.string.kid_new_reservation_error_text),
        imagePainter = {
            Image(
                painter = painterResource(id = R.drawable.bg_404_error),
                contentDescription = null
            )
        },
        showDialog = showDialog,
        action = action,
        confirmButtonText = stringResource(R.string.label_back)
    )
}

/**
 * The same action is passed both as CustomAlertDialog's action and as the back button's onClick,
 * so both paths run one callback.
 */
@Composable
fun ReservationErrorDialog(showDialog: Boolean, action: () -> Unit, title: String) {
    CustomAlertDialog(
        dialogTitle = title,
        imagePainter = {
            Image(
                painter = painterResource(id = R.drawable.bg_404_error),
                contentDescription = null
            )
        },
        action = action,
        showDialog = showDialog,
        action1 = {
            CustomLargeButton(
                text = stringResource(id = R.string.label_back),
                onClick = action
            )
        }
    )
}

@Composable
fun SaveReservationDialog(showDialog: Boolean, action: () -> Unit, kidsName: List<String>) {
    // buildString is inline, so the stringResource call inside it still runs in the composable's
    // scope. Example: ["first", "second"] gives "• first", "• second", a blank line, then the
    // success text. An empty list gives only the blank line and the text.
    val successText = buildString {
        kidsName.forEach {
            appendLine("\u2022 $it")
        }
        appendLine()
        append(stringResource(R.string.kids_reservation_success_text))
    }
    // The close button uses the theme's primary color, and close shares the same action as the
    // dialog.
    CustomAlertDialog(
        dialogTitle = stringResource(R.string.kids_reservation_success_title),
        text = successText,
        imagePainter = {
            Image(
                painter = painterResource(id = R.drawable.ic_success_order),
                contentDescription = null
            )
        },
        action = action,
        showDialog = showDialog,
        action1 = {
            CustomLargeButton(
                text = stringResource(R.string.label_close),
                onClick = action,
                backgroundColor = MaterialTheme.colors.primary
            )
        }
    )
}
