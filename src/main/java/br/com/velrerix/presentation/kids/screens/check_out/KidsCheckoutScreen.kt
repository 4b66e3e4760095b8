/*
 * Builds the check-out screen from two flows, the list load and the save, plus the view model's
 * state holding the rows, ticks and result cards. A single when-chain picks one view: save done,
 * then saving, then list loading, then list failed, then the list itself. Because a finished save
 * comes first, the cards replace everything until OK resets the save state and goes home. A failed
 * save does not replace the list: its message shows above the rows, which keep their ticks.
 * Confirm needs at least one tick; load more shows only while canLoadMore() holds.
 */
package br.com.velrerix.presentation.kids.screens.check_out

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import br.com.velrerix.presentation.base.compose.VelreRixTheme
import br.com.velrerix.presentation.base.compose.widgets.custom_button.CustomLargeButton
import br.com.velrerix.presentation.base.compose.widgets.screen.LoadingScreen
import br.com.velrerix.presentation.base.compose.widgets.topbar.TopBar
import br.com.velrerix.presentation.kids.navigation.KidsNavigation
import br.com.velrerix.vndvivendonovodeus.R
import state.DonationState
import util.DateUtil

/**
 * Checking kids out: today's checked-in kids from [KidsCheckoutViewModel], a page at a time
 * ("load more" while the server has more), each with a checkbox; the confirm button checks the
 * chosen ones out and shows their confirmation cards.
 */
@Composable
fun KidsCheckoutScreen(viewModel: KidsCheckoutViewModel, navHostController: NavHostController) {
    // Loading the list and saving the checkout are tracked in separate flows, so each can be
    // loading or failed on its own.
    val listState = viewModel.checkoutListEventsFlow.collectAsState().value
    val createState = viewModel.createCheckoutEventsFlow.collectAsState().value
    val ui = viewModel.state.value
    VelreRixTheme {
        Scaffold(topBar = {
            TopBar(title = stringResource(R.string.kids_checkout_toolbar_title), onBackPressed = { navHostController.popBackStack() })
        }) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                // Order matters, since the first true branch wins. For example, a save in Success
                // with a list still Loading shows the done cards, not the list spinner.
                when {
                    createState is DonationState.Success -> {
                        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(text = stringResource(R.string.kids_checkout_done), fontWeight = FontWeight.Bold)
                            // listOfNotNull drops a missing name or classroom, so the line shows
                            // one part alone with no dangling " - ".
                            ui.cardsUI.forEach { card ->
                                Text(text = listOfNotNull(card.kidFullName, card.classroom).joinToString(" - "))
                            }
                            // The save state is reset before leaving, so the same view model does
                            // not reopen on the done view.
                            CustomLargeButton(
                                text = stringResource(R.string.label_ok),
                                onClick = {
                                    viewModel.resetCreateCheckoutState()
                                    KidsNavigation.Home.navigate(navHostController)
                                },
                            )
                        }
                    }
                    // The saving view replaces the list and the confirm button, so the save cannot
                    // be sent again while it runs.
                    createState is DonationState.Loading -> LoadingScreen(text = stringResource(R.string.kids_checkout_saving))
                    listState is DonationState.Loading -> LoadingScreen(text = stringResource(R.string.kids_checkout_loading))
                    // A failed list load ends the screen's content here; no list and no confirm
                    // button are shown.
                    listState is DonationState.Error -> Text(text = stringResource(R.string.kids_checkout_error), modifier = Modifier.padding(16.dp))
                    else -> {
                        // A failed save leaves the list, its ticks and the confirm button in place
                        // under this message.
                        if (createState is DonationState.Error) {
                            Text(text = stringResource(R.string.kids_checkout_save_error), modifier = Modifier.padding(16.dp))
                        }
                        // Shown only after a successful load, so the initial state does not flash
                        // the empty message.
                        if (ui.checkouts.isEmpty() && listState is DonationState.Success) {
                            Text(text = stringResource(R.string.kids_checkout_empty), modifier = Modifier.padding(16.dp))
                        }
                        LazyColumn(modifier = Modifier.weight(1f), contentPadding = PaddingValues(16.dp)) {
                            // No item key is given, so rows are tracked by their position in the
                            // list.
                            items(ui.checkouts) { checkout ->
                                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                                    // Ticks are keyed by checkout.id; an id that is absent or null
                                    // in the map reads as unticked through == true.
                                    Checkbox(
                                        checked = ui.selectedCheckouts[checkout.id] == true,
                                        onCheckedChange = { viewModel.setCheckoutSelected(checkout.id, it) },
                                    )
                                    Column {
                                        Text(text = checkout.child?.fullName.orEmpty(), fontWeight = FontWeight.Bold)
                                        // Shows the classroom title and its start date through
                                        // DateUtil.formatDate. A missing date is passed in as an
                                        // empty string.
                                        Text(text = "${checkout.classroom?.title.orEmpty()} | ${DateUtil.formatDate(checkout.classroom?.startDate.orEmpty())}")
                                    }
                                }
                            }
                            // The load-more button is the list's last item, so it appears only
                            // after scrolling past the rows.
                            if (viewModel.canLoadMore()) item {
                                CustomLargeButton(
                                    text = stringResource(R.string.kids_checkout_load_more),
                                    onClick = { viewModel.loadMoreCheckouts() },
                                    isOutlined = true,
                                )
                            }
                        }
                        // With no rows there is nothing to confirm, so the button is hidden. If
                        // every tick is false, a tap does nothing.
                        if (ui.checkouts.isNotEmpty()) {
                            CustomLargeButton(
                                text = stringResource(R.string.kids_checkout_confirm),
                                onClick = { if (ui.selectedCheckouts.values.any { it }) viewModel.createCheckout() },
                                modifier = Modifier.padding(16.dp),
                            )
                        }
                    }
                }
            }
        }
    }
}
