package br.com.velrerix.presentation.kids.screens.create_reservation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import br.com.velrerix.domain.model.kids.Kid
import br.com.velrerix.presentation.base.compose.VelreRixTheme
import br.com.velrerix.presentation.base.compose.widgets.custom_button.CustomLargeButton
import br.com.velrerix.presentation.base.compose.widgets.custom_dialog.ErrorDialog
import br.com.velrerix.presentation.base.compose.widgets.custom_drop_down.OutlinedDropDown
import br.com.velrerix.presentation.base.compose.widgets.topbar.TopBar
import br.com.velrerix.presentation.kids.navigation.KidsNavigation
import br.com.velrerix.vndvivendonovodeus.R
import state.DonationState

// the booking's wizard, which CreateKidsReservationMainScreen opens
// (CreateKidsReservationWizardDestination.base(), WizardDestinations.Review.route) once the kids
// and their classrooms for the chosen date are loaded: the kids to book, each with a classroom,
// then the review that saves them. Its pages share the booking screen's view model.

/** The wizard's nested graph. */
object CreateKidsReservationWizardDestination {
    /**
     * Both page routes start with this prefix. A change here must be matched in
     * WizardDestinations.
     */
    private const val BASE = "kids_create_reservation_wizard"

    /** The wizard's route (its first page opens). */
    fun base() = BASE
}

/** The wizard's pages. */
sealed class WizardDestinations(val route: String) {
    /** The kids loaded for the date: tick those to book and choose each one's classroom. */
    object Kids : WizardDestinations("kids_create_reservation_wizard/kids")

    /** The kids ticked with their classrooms; confirming saves the reservation. */
    object Review : WizardDestinations("kids_create_reservation_wizard/review")
}

/** The kids ticked that have a classroom chosen, with that classroom's title. */
private fun CreateKidsReservationViewModel.chosen(): List<Pair<Kid, String>> {
    // Kids that are ticked but have no classroom are left out. The order follows state.kids.
    val state = state.value
    return state.kids.filter { state.kidsSelected[it.id] == true }
        .mapNotNull { kid -> state.kidClassrooms[kid.id]?.let { kid to it.title } }
}

/**
 * The back arrow pops one entry, returning from the review to the kids page or out of the wizard.
 */
@Composable
private fun WizardPage(title: String, navHostController: NavHostController, content: @Composable ColumnScope.() -> Unit) {
    VelreRixTheme {
        Scaffold(topBar = {
            TopBar(title = stringResource(R.string.kid_new_reservation_toolbar_title), onBackPressed = { navHostController.popBackStack() })
        }) { padding ->
            Column(modifier = Modifier.padding(padding).padding(horizontal = spaceLarge)) {
                CustomText(text = title, style = MaterialTheme.typography.h6)
                content()
            }
        }
    }
}

/** The first page: each kid of the date with its tick and, when it may book any, its classrooms. */
@Composable
fun CreateKidsReservationKidsPage(viewModel: CreateKidsReservationViewModel, navHostController: NavHostController) {
    val state = viewModel.state.value
    WizardPage(stringResource(R.string.kres_wizard_kids_title), navHostController) {
        // weight(1f, fill = false) lets the list grow only as far as the space left, so a long
        // list never pushes the next button off screen.
        LazyColumn(modifier = Modifier.weight(1f, fill = false), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(state.kids) { kid ->
                val classrooms = kid.availableClassrooms.orEmpty()
                // Remembered per kid id and seeded from the view model. Lazy items are disposed
                // when scrolled off, so coming back re-reads the view model's tick and classroom.
                var checked by remember(kid.id) { mutableStateOf(state.kidsSelected[kid.id] == true) }
                var classroom by remember(kid.id) { mutableStateOf(state.kidClassrooms[kid.id]?.title.orEmpty()) }
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A kid with no classroom cannot be ticked.
                        Checkbox(
                            checked = checked,
                            enabled = classrooms.isNotEmpty(),
                            onCheckedChange = { checked = it; OnKidCheckedChange(viewModel, kid)(it) },
                        )
                        Text(text = kid.fullName.orEmpty())
                    }
                    if (classrooms.isEmpty()) {
                        Text(text = stringResource(R.string.kres_no_classroom_for_kid), style = MaterialTheme.typography.caption)
                    } else {
                        OutlinedDropDown(
                            label = stringResource(R.string.kres_classroom_label),
                            options = classrooms.map { it.title },
                            selected = classroom,
                            onSelected = { title ->
                                classroom = title
                                OnClassroomSelected(viewModel, kid)(classrooms.firstOrNull { it.title == title })
                            },
                        )
                    }
                }
            }
        }
        // Next does nothing until at least one ticked kid has a classroom.
        CustomLargeButton(
            text = stringResource(R.string.kres_next),
            onClick = {
                if (viewModel.chosen().isNotEmpty()) navHostController.navigate(WizardDestinations.Review.route)
            },
            modifier = Modifier.padding(vertical = 16.dp),
        )
    }
}

/**
 * The review: the kids ticked with their classrooms; confirming saves them, with the loading, the
 * error and the success dialogs the save's state raises ([handleReservationResponse]). Closing the
 * success leaves the booking for the screen that opened it.
 */
@Composable
fun CreateKidsReservationReviewPage(viewModel: CreateKidsReservationViewModel, navHostController: NavHostController) {
    val context = LocalContext.current
    // Taken once when the page first composes. Later changes in the view model reach neither this
    // list nor the names in the success dialog.
    val chosen = remember { viewModel.chosen() }
    val reservationState = viewModel.reservation.collectAsState().value
    val (showLoading, setShowLoading) = remember { mutableStateOf(false) }
    val (showDone, setShowDone) = remember { mutableStateOf(false) }
    val (showError, setShowError) = remember { mutableStateOf(false) }
    val loadingText = remember { mutableStateOf("") }

    // Runs the handler once for each new save state.
    LaunchedEffect(reservationState) {
        handleReservationResponse(reservationState, loadingText, context, setShowLoading, setShowDone, setShowError)
    }

    WizardPage(stringResource(R.string.kres_review_title), navHostController) {
        chosen.forEach { (kid, classroom) ->
            Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text(text = kid.fullName.orEmpty(), style = MaterialTheme.typography.subtitle1)
                Text(text = classroom, style = MaterialTheme.typography.body2)
            }
        }
        CustomLargeButton(
            text = stringResource(R.string.kres_confirm),
            onClick = { if (reservationState !is DonationState.Loading) viewModel.saveReservation() },
            modifier = Modifier.padding(vertical = 16.dp),
        )
    }

    // Dismissing the loading dialog pops the review page.
    if (showLoading) NewReservationLoadingDialog(loadingText.value, navHostController)
    ReservationErrorDialog(
        showDialog = showError,
        action = ReservationErrorDialogDismissCallback(setShowError),
        title = stringResource(R.string.kid_new_reservation_error_title),
    )
    // Pops inclusively down to CreateReservationRoutes.destination, which removes the booking
    // screen as well and returns to the screen that opened it.
    SaveReservationDialog(
        showDialog = showDone,
        action = {
            setShowDone(false)
            navHostController.popBackStack(KidsNavigation.CreateReservationRoutes.destination, true)
        },
        kidsName = chosen.map { it.first.fullName.orEmpty() },
    )
}

/**
 * What the booking screen's date load raises ([handleAvailableClassroomsState]): the loading
 * dialog, the no-classroom dialog and the availability error; a load that leaves any classroom
 * open opens the wizard. Drawn over the screen by its destination.
 */
@Composable
fun CreateKidsReservationAvailability(viewModel: CreateKidsReservationViewModel, navHostController: NavHostController) {
    val context = LocalContext.current
    val (showLoading, setShowLoading) = remember { mutableStateOf(false) }
    val (showNoClassroom, setShowNoClassroom) = remember { mutableStateOf(false) }
    val (showError, setShowError) = remember { mutableStateOf(false) }
    val loadingText = remember { mutableStateOf("") }

    // Keyed on the view model, so collection starts once per view model and survives
    // recomposition. It stops when this leaves composition.
    LaunchedEffect(viewModel) {
        // Only a load started while this screen shows opens the wizard (the state kept from an
        // earlier load does not, when the member comes back from it).
        var loading = false
        viewModel.availableClassrooms.collect { state ->
            if (state is DonationState.Loading) loading = true
            // States that arrive before any Loading, such as a result kept from an earlier load,
            // are skipped. After an Error the flag stays set, so later states are still handled.
            if (!loading) return@collect
            handleAvailableClassroomsState(state, setShowLoading, loadingText, context, viewModel, setShowNoClassroom, setShowError)
            // Clearing the flag after Success stops that same result from opening the wizard
            // again. The wizard opens only if some classroom is free.
            if (state is DonationState.Success<*>) {
                loading = false
                if (viewModel.hasAvailableClassrooms()) navHostController.navigate(CreateKidsReservationWizardDestination.base())
            }
        }
    }

    // Dismissing the loading dialog pops this screen.
    if (showLoading) NewReservationLoadingDialog(loadingText.value, navHostController)
    NoReservationAvailableDialog(action = NoClassroomDialogDismissCallback(setShowNoClassroom), showDialog = showNoClassroom)
    // Dismissing only hides the error. The booking screen stays as it was.
    ErrorDialog(
        dialogTitle = stringResource(R.string.kid_new_reservation_availability_error_title),
        text = stringResource(R.string.kid_new_reservation_availability_error_text),
        imagePainter = { Image(painter = painterResource(id = R.drawable.bg_404_error), contentDescription = null) },
        showDialog = showError,
        action = { setShowError(false) },
        confirmButtonText = stringResource(R.string.label_close),
    )
}

