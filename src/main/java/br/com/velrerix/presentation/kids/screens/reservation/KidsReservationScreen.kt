/*
 * Shows the current kids reservations as cards, and lets the user cancel one, cancel all, or go to
 * the create-reservation route. KidsReservationScreen reads two view-model sources: listEvents
 * picks the loading, success or error branch, and uiState supplies the reservations drawn in the
 * success branch. A cancel tap stores the targeted reservations in remembered state and raises a
 * flag. That flag shows DeleteReservationWarningDialog, whose confirm button sends the targets'
 * non-null ids to viewModel.deleteReservation. NoReservationFoundScreen is the error-state view
 * and offers the same create button as the list.
 */
package br.com.velrerix.presentation.kids.screens.reservation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController

import br.com.velrerix.domain.model.kids.KidsReservation
import br.com.velrerix.presentation.base.compose.VelreRixTheme
import br.com.velrerix.presentation.base.compose.noRippleClickable
import br.com.velrerix.presentation.base.compose.widgets.custom_button.CustomLargeButton
import br.com.velrerix.presentation.base.compose.widgets.screen.ErrorMessageScreen
import br.com.velrerix.presentation.base.compose.widgets.screen.LoadingScreen
import br.com.velrerix.presentation.base.compose.widgets.topbar.TopBar
import br.com.velrerix.presentation.kids.navigation.KidsNavigation
import br.com.velrerix.presentation.kids.screens.create_reservation.components.ReservationCard
import br.com.velrerix.vndvivendonovodeus.R

import state.DonationState

import util.DateUtil

/**
 * Entry composable for the reservation list; the view model must already exist, and the first page
 * is requested from inside this function.
 */
@Composable
fun KidsReservationScreen(
    viewModel: KidsReservationViewModel,
    navHostController: NavHostController,
) {
    // collectAsState subscribes to the flow, so each emission recomposes the screen and can switch
    // the branch chosen below.
    val kidsReservationListState = viewModel.listEvents.collectAsState().value
    // The list itself is read from uiState, not from listEvents, so the success branch draws
    // whatever uiState holds when it recomposes.
    val reservationUI = viewModel.uiState.value

    // Keyed on Unit, so recompositions do not reload; the load runs again only when the screen
    // leaves and re-enters composition.
    LaunchedEffect(Unit) {
        viewModel.loadFirstPage()
    }

    VelreRixTheme {
        Scaffold(topBar = {
            TopBar(title = stringResource(id = R.string.kid_reservation_toolbar_title),
                onBackPressed = { navHostController.popBackStack() })
        }) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
            ) {
                // Holds the reservations the next confirmation will cancel; each cancel tap
                // replaces it, and it stays set after the dialog closes. Nullable elements are
                // allowed because ids are taken later with mapNotNull.
                var listReservationDeletedItems by remember { mutableStateOf<List<KidsReservation?>>(emptyList()) }
                // Controls the dialog below; both remembered values live inside this Column, so
                // they survive recomposition but reset if the Column leaves composition.
                var showDeleteReservationWarningDialog by remember { mutableStateOf(false) }


                // Only Loading, Success and Error draw content; Empty and any other state leave
                // the body blank, though the dialog below is still composed.
                when (kidsReservationListState) {
                    is DonationState.Loading -> LoadingScreen(text = stringResource(id = R.string.kids_reservation_loading_label))

                    is DonationState.Success -> {
                        // weight(1f) gives the list all height not used by the button column after
                        // it, keeping the buttons at the bottom.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(1f)
                        ) {
                            // An empty uiState list shows the empty-state message here and also
                            // hides the cancel-all button further down.
                            if (reservationUI.reservations.isEmpty()) {
                                ErrorMessageScreen(
                                    drawable = { Icon(imageVector = Icons.Outlined.DateRange, contentDescription = null) },
                                    titleMessage = stringResource(id = R.string.kids_reservation_empty_state_title),
                                    subTitle = stringResource(id = R.string.kids_reservation_empty_state_subtitle)
                                )
                            } else {
                                LazyColumn(
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                                    contentPadding = PaddingValues(16.dp)
                                ) {
                                    // The first card sits 32dp below the top: 16dp content
                                    // padding, then this 8dp spacer, then 8dp from spacedBy.
                                    item {
                                        Spacer(modifier = Modifier.height(8.dp))
                                    }
                                    // Items are given no key, so list positions identify the rows.
                                    items(reservationUI.reservations) { reservation ->
                                        val child = reservation.child
                                        val classroom = reservation.classroom
                                        // A missing classroom or start date passes an empty string
                                        // to DateUtil.formatDate.
                                        val startDate = DateUtil.formatDate(classroom?.startDate ?: "")
                                        // The card name prefers the nickname and falls back to
                                        // fullName when the nickname is null or empty; for
                                        // example, a nickname of "" shows the full name.
                                        ReservationCard(
                                            photoUrl = child?.photo,
                                            name = if (child?.nickname.isNullOrEmpty()) child?.fullName else child?.nickname,
                                            actionContent = {
                                                Box(
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .noRippleClickable {
                                                            // A single cancel targets only this reservation,
                                                            // dropping any earlier selection, before the dialog
                                                            // opens.
                                                            listReservationDeletedItems = listOf(reservation)
                                                            showDeleteReservationWarningDialog = true
                                                        }
                                                ) {
                                                    Text(
                                                        text = stringResource(id = R.string.kids_label_cancel_reservation),
                                                        modifier = Modifier
                                                            .align(Alignment.Center)
                                                            .padding(vertical = 8.dp),
                                                        color = MaterialTheme.colors.secondary,
                                                        fontWeight = FontWeight.Bold,
                                                        style = MaterialTheme.typography.button
                                                    )
                                                }
                                            },
                                            description = stringResource(
                                                id = R.string.kids_check_in_card_classroom_tag,
                                                "${classroom?.title} | $startDate"
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        // This button column sits outside the weighted list, so it is drawn after
                        // it in the success state only.
                        Column(
                            modifier = Modifier
                                .padding(16.dp, 0.dp, 16.dp, 16.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {

                            // Creating a reservation navigates through KidsNavigation rather than
                            // this screen's own state.
                            CustomLargeButton(
                                text = stringResource(id = R.string.kids_create_reservation_label),
                                onClick = {
                                    KidsNavigation.CreateReservationRoutes.navigate(navHostController)
                                }
                            )

                            // Cancel-all targets every reservation currently in uiState, as one
                            // call when confirmed.
                            if (reservationUI.reservations.isNotEmpty())
                                CustomLargeButton(
                                    text = stringResource(id = R.string.kids_cancel_all_reservations_label),
                                    onClick = {
                                        listReservationDeletedItems = reservationUI.reservations
                                        showDeleteReservationWarningDialog =
                                            true
                                    },
                                    isOutlined = true
                                )
                        }

                    }


                    is DonationState.Error -> NoReservationFoundScreen(navHostController = navHostController)
                    is DonationState.Empty -> {
                        // do nothing
                    }

                    else -> {
                        // do nothing
                    }

                }
                // The dialog is composed in every branch but shows only while the flag is true. On
                // confirmation, null items and null ids are dropped; for example, two items where
                // one has a null id send a single id.
                DeleteReservationWarningDialog(
                    showDeleteReservationWarningDialog,
                    setShowDialog = { showDeleteReservationWarningDialog = it },
                    action = {
                        viewModel.deleteReservation(listReservationDeletedItems.mapNotNull { item -> item?.id })
                    },
                    canceledReservationKid = listReservationDeletedItems
                )

            }

        }

    }

}

/**
 * Warning dialog with yes and no buttons; the caller owns the visibility flag and the action.
 */
@Composable
fun DeleteReservationWarningDialog(
    showDialog: Boolean,
    setShowDialog: ((Boolean) -> Unit),
    action: () -> Unit,
    canceledReservationKid: List<KidsReservation?>
) {

    // Exactly one target gives text formatted with that child's fullName, or with an empty string
    // if the child or name is missing. Any other count, zero included, gives the text with no
    // name.
    val message = if (canceledReservationKid.size == 1) {
        stringResource(
            id = R.string.kids_cancel_all_reservation_dialog_text,
            canceledReservationKid.firstOrNull()?.child?.fullName ?: ""
        )

    } else {
        stringResource(id = R.string.kids_cancel_reservation_dialog_text)

    }

    // The message above is resolved on every call, even while the dialog is hidden.
    if (showDialog) {
        // Dismissing by back press or an outside tap only hides the dialog and never runs the
        // action.
        Dialog(
            onDismissRequest = { setShowDialog(false) }
        ) {
            Surface(
                shape = MaterialTheme.shapes.medium,
                color = MaterialTheme.colors.surface
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_warning),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = colorResource(id = R.color.warning)
                    )
                    // The attention label gets a literal "!" appended.
                    Text(
                        stringResource(
                            id = R.string.label_attention
                        ) + '!',
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )

                    Text(
                        text = message,
                        color = colorResource(id = R.color.on_surface_variant),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The no button only hides the dialog and leaves the target list
                        // unchanged.
                        CustomLargeButton(
                            text = stringResource(id = R.string.label_no),
                            backgroundColor = MaterialTheme.colors.secondary,
                            isOutlined = true,
                            onClick = { setShowDialog(false) })

                        // The yes button hides the dialog, then runs the action in the same
                        // callback; it is the only path from this dialog to deletion.
                        CustomLargeButton(
                            text = stringResource(id = R.string.label_yes),
                            backgroundColor = MaterialTheme.colors.secondary,
                            onClick = {
                                setShowDialog(false)
                                action()
                            })
                    }
                }
            }
        }
    }
}

/**
 * Error-state view: the message column fills the height, and weight(1f) lets the message take the
 * space left above the create button.
 */
@Composable
private fun NoReservationFoundScreen(navHostController: NavHostController) {
    Column(
        modifier = Modifier
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center
    ) {
        ErrorMessageScreen(
            modifier = Modifier.weight(1f),
            drawable = { Icon(imageVector = Icons.Outlined.DateRange, contentDescription = null) },
            titleMessage = stringResource(id = R.string.kids_reservation_empty_state_title),
            subTitle = stringResource(id = R.string.kids_reservation_empty_state_subtitle)
        )
        // Same create-reservation navigation as the button on the list view, so an error still
        // leaves a way forward.
        CustomLargeButton(
            text = stringResource(id = R.string.kids_create_reservation_label),
            onClick = {
                KidsNavigation.CreateReservationRoutes.navigate(navHostController)
            },
            modifier = Modifier
                .padding(16.dp)
        )


    }

}
