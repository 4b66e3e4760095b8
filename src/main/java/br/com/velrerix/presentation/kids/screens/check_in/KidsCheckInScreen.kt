/*
 * Builds the check-in screen: a two-page pager picked by two section buttons, a confirm button,
 * and an error dialog over them. Each value of the view model's createCheckInStateFlow goes to
 * KidsCheckInResponseHandler along with the setters of the loading and error flags. That handler,
 * not this screen, decides when the loading view replaces the pager and when the error dialog
 * opens. The screen itself only clears the error flag. Each page collects its own load-state flow
 * to pick between a message and the list. The list and the current selection come from the view
 * model's uiState.
 */
package br.com.velrerix.presentation.kids.screens.check_in

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import br.com.velrerix.presentation.base.compose.VelreRixTheme
import br.com.velrerix.presentation.base.compose.widgets.custom_button.CustomLargeButton
import br.com.velrerix.presentation.base.compose.widgets.screen.LoadingScreen
import br.com.velrerix.presentation.base.compose.widgets.topbar.TopBar
import br.com.velrerix.vndvivendonovodeus.R
import checkin.CheckInResult
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import state.DonationState

/**
 * Checking kids in: two pages, today's reserved kids (a checkbox each) and the kids without
 * a reservation (a free classroom to pick for each), chosen by the section buttons; confirm checks
 * the chosen kids in (or hands them to the printer module) and shows the QR code.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun KidsCheckInScreen(viewModel: KidsCheckInViewModel, navHostController: NavHostController) {
    // The section buttons' click handlers get this pager state and scope. The buttons' colours and
    // the pager read the same pager state, so the highlighted button follows the page shown.
    val pagerState = rememberPagerState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Recomposes the screen on each emission; the value feeds the effect below.
    val createState = viewModel.createCheckInStateFlow.collectAsState().value
    // Each flag is split into its value and its setter, so the handler can raise or drop it. A
    // remembered flag survives recomposition but resets when the screen leaves the composition.
    val (showLoadingDialog, setShowLoadingDialog) = remember { mutableStateOf(false) }
    val (showErrorDialog, setShowErrorDialog) = remember { mutableStateOf(false) }

    // Keyed on the state, so the effect runs on the first composition and again for each new
    // value. A newer value cancels a handler still running for the older one.
    LaunchedEffect(createState) {
        // At runtime the cast only checks that the value is a DonationState; the CheckInResult
        // type argument is erased and cannot be checked.
        @Suppress("UNCHECKED_CAST")
        KidsCheckInResponseHandler(
            createState as DonationState<CheckInResult>, setShowLoadingDialog, setShowErrorDialog, navHostController, viewModel, context,
        ).handle()
    }

    VelreRixTheme {
        Scaffold(topBar = {
            TopBar(title = stringResource(R.string.check_in_label), onBackPressed = { navHostController.popBackStack() })
        }) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                // Both buttons take weight 1f, so they split the row's width equally after the 8
                // dp gap.
                Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // currentPage holds one value, so the tests against 0 and 1 highlight one
                    // button at a time.
                    Button(
                        onClick = CheckInSectionButtonsFirstPage(scope, pagerState),
                        colors = CheckInSectionButtonsColors(pagerState.currentPage == 0),
                        modifier = Modifier.weight(1f),
                    ) { Text(stringResource(R.string.kids_check_in_with_reservation)) }
                    Button(
                        onClick = CheckInSectionButtonsSecondPage(scope, pagerState),
                        colors = CheckInSectionButtonsColors(pagerState.currentPage == 1),
                        modifier = Modifier.weight(1f),
                    ) { Text(stringResource(R.string.kids_check_in_without_reservation)) }
                }
                // While the save runs, the loading view takes the pager's weight, which keeps the
                // confirm button at the bottom. The pages leave the composition, so their scroll
                // positions start over when they return.
                if (showLoadingDialog) {
                    LoadingScreen(text = stringResource(R.string.kids_check_in_saving), modifier = Modifier.weight(1f))
                } else {
                    // count = 2 matches the two branches below. Top alignment keeps a short page
                    // at the top instead of centring it.
                    HorizontalPager(count = 2, state = pagerState, modifier = Modifier.weight(1f), verticalAlignment = Alignment.Top) { page ->
                        when (page) {
                            0 -> KidsCheckInWithReservation(viewModel)
                            1 -> KidsCheckInWithoutReservation(viewModel)
                        }
                    }
                }
                // The lambda reads uiState at click time, so it sees the latest selection. With
                // nothing chosen, the tap does nothing. KidsCheckInConfirmClick returns a function
                // that is called at once.
                CustomLargeButton(
                    text = stringResource(R.string.kids_check_in_confirm),
                    onClick = { if (viewModel.uiState.value.selectedKidsForCheckIn.isNotEmpty()) KidsCheckInConfirmClick(viewModel, navHostController)() },
                    modifier = Modifier.padding(16.dp),
                )
            }
            // Drawn inside the Scaffold content, over the column. Dismissing and OK both go
            // through HideErrorDialog with the same setter.
            if (showErrorDialog) {
                AlertDialog(
                    onDismissRequest = HideErrorDialog(setShowErrorDialog),
                    title = { Text(stringResource(R.string.kids_check_in_error_title)) },
                    text = { Text(stringResource(R.string.kids_check_in_error_text)) },
                    confirmButton = { Button(onClick = HideErrorDialog(setShowErrorDialog)) { Text(stringResource(R.string.label_ok)) } },
                )
            }
        }
    }
}

/** Today's reservations, a checkbox each. */
@Composable
fun KidsCheckInWithReservation(viewModel: KidsCheckInViewModel) {
    // The load state only chooses between a message and the list; the rows themselves come from
    // uiState.
    val state = viewModel.reservationLoadStateFlow.collectAsState().value
    val ui = viewModel.uiState.value
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        // Loading and Error replace the list. Success or any other state shows whatever uiState
        // already holds.
        when (state) {
            is DonationState.Loading -> Text(stringResource(R.string.kids_home_loading))
            is DonationState.Error -> Text(stringResource(R.string.kids_check_in_load_error))
            else -> {
                // The "no reservations" text needs an actual Success, so a state that is not yet
                // loading shows nothing rather than that message.
                if (ui.kidsWithReservation.isEmpty() && state is DonationState.Success) Text(stringResource(R.string.kids_check_in_no_reservations))
                ui.kidsWithReservation.forEach { reservation ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // KidsReservationCheckbox returns a composable, which is invoked here.
                        KidsReservationCheckbox(ui, reservation, viewModel)()
                        Column {
                            // A reservation with no child or no classroom still gets a row, with
                            // empty text in its place.
                            Text(text = reservation.child?.fullName.orEmpty(), fontWeight = FontWeight.Bold)
                            Text(text = reservation.classroom?.title.orEmpty())
                        }
                    }
                }
            }
        }
    }
}

/** The kids without a reservation today, each with the classrooms still free for it. */
@Composable
fun KidsCheckInWithoutReservation(viewModel: KidsCheckInViewModel) {
    // This page reads its own load flow, so either page can fail without affecting the other.
    val state = viewModel.noReservationLoadStateFlow.collectAsState().value
    val ui = viewModel.uiState.value
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        // Unlike the reserved page, there is no empty-list message: a successful load with no kids
        // leaves the page blank.
        when (state) {
            is DonationState.Loading -> Text(stringResource(R.string.kids_home_loading))
            is DonationState.Error -> Text(stringResource(R.string.kids_check_in_load_error))
            else -> ui.kidsWithoutReservation.forEach { kid ->
                Text(text = kid.fullName.orEmpty(), fontWeight = FontWeight.Bold)
                // Classrooms are looked up by kid.id, but the selection below is keyed by
                // kid.resourceUri. A kid with no entry in availableClassrooms shows only its name.
                ui.availableClassrooms[kid.id]?.freeClassrooms.orEmpty().forEach { classroom ->
                    val selected = ui.selectedKidsForCheckIn[kid.resourceUri]?.resourceUri == classroom.resourceUri
                    // Tapping the selected classroom sends null and clears it. Tapping another
                    // sends that classroom, which replaces the earlier choice, so each kid holds
                    // at most one. Example: A is chosen, tapping B selects B, tapping B again
                    // clears it.
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { viewModel.setSelectedClassroom(kid.resourceUri.orEmpty(), if (selected) null else classroom) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // onClick = null leaves the tap to the row's clickable, making the whole
                        // row the touch target.
                        RadioButton(selected = selected, onClick = null)
                        // Two classrooms with the same title stay distinct, because selection
                        // compares resourceUri, not title.
                        Text(text = classroom.title)
                    }
                }
            }
        }
    }
}
