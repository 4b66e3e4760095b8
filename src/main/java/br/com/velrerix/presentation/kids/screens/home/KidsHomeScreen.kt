/*
 * Collects the home view model's state and switches the upper area on it. A loading state shows a
 * loading text, an error shows a message with a retry, and a success shows the kids read from a
 * PagedList; any other state draws nothing. A fixed column of navigation buttons always sits below
 * that area. A tap on a kid passes only its id to the detail route, and kidLine builds each row's
 * text from the kid's name, nickname and age.
 */
package br.com.velrerix.presentation.kids.screens.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.kids.Kid
import br.com.velrerix.presentation.base.compose.VelreRixTheme
import br.com.velrerix.presentation.base.compose.widgets.custom_button.CustomLargeButton
import br.com.velrerix.presentation.base.compose.widgets.screen.LoadingScreen
import br.com.velrerix.presentation.base.compose.widgets.topbar.TopBar
import br.com.velrerix.presentation.kids.navigation.KidsNavigation
import br.com.velrerix.vndvivendonovodeus.R
import state.DonationState

/**
 * The kids home: the member's kids from [KidsHomeViewModel] (name, nickname and
 * age; a tap opens the kid's details), a "no kids" text, or the error with a retry; below them the
 * module's entries (a new kid, the reservations, the check-in and check-out).
 */
@Composable
fun KidsHomeScreen(
    viewModel: KidsHomeViewModel,
    navHostController: NavHostController,
    hasNavigationIcon: Boolean,
    onBackPressed: () -> Unit,
) {
    // collectAsState recomposes the screen on each new state from uiStateFlow; the value is read
    // once per composition.
    val state = viewModel.uiStateFlow.collectAsState().value
    VelreRixTheme {
        Scaffold(topBar = {
            TopBar(
                title = stringResource(id = R.string.menu_screen_title_kids_home),
                onBackPressed = onBackPressed,
                hasNavigationIcon = hasNavigationIcon,
            )
        }) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                // The weight gives the state area whatever height the buttons leave, so the
                // buttons stay pinned at the bottom and the list scrolls inside this area.
                Column(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    when (state) {
                        is DonationState.Loading -> LoadingScreen(text = stringResource(id = R.string.kids_home_loading))
                        is DonationState.Error -> Column(modifier = Modifier.padding(16.dp)) {
                            Text(text = stringResource(id = R.string.kids_home_error))
                            // Retry only calls reloadKidsList; the screen changes when that reload
                            // emits a new state through uiStateFlow.
                            Button(onClick = { viewModel.reloadKidsList() }) { Text(text = stringResource(id = R.string.kids_home_retry)) }
                        }
                        is DonationState.Success -> {
                            // The success data is read as a PagedList<Kid>, and only its items are
                            // shown.
                            @Suppress("UNCHECKED_CAST")
                            val kids = (state.data as PagedList<Kid>).items
                            // A page with no items shows the "no kids" text instead of an empty
                            // list.
                            if (kids.isEmpty()) {
                                Text(text = stringResource(id = R.string.kids_home_empty), modifier = Modifier.padding(16.dp))
                            } else {
                                LazyColumn {
                                    // Each row is clickable across the full width and navigates
                                    // with just kid.id.
                                    items(kids) { kid ->
                                        Text(
                                            text = kidLine(kid),
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .clickable { KidsNavigation.KidDetail.navigate(navHostController, kid.id) }
                                                .padding(16.dp),
                                        )
                                        // A divider follows every row, including the last one.
                                        Divider()
                                    }
                                }
                            }
                        }
                        else -> Unit
                    }
                }
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The new-kid button is the only filled one; the other three are outlined.
                    CustomLargeButton( // a new kid
                        text = stringResource(id = R.string.kids_home_new_kid),
                        onClick = { KidsNavigation.KidForm.navigate(navHostController) },
                    )
                    CustomLargeButton(
                        text = stringResource(id = R.string.kid_reservation_toolbar_title),
                        onClick = { KidsNavigation.Reservations.navigate(navHostController) },
                        isOutlined = true,
                    )
                    CustomLargeButton(
                        text = stringResource(id = R.string.check_in_label),
                        onClick = { KidsNavigation.CheckIn.navigate(navHostController) },
                        isOutlined = true,
                    )
                    CustomLargeButton(
                        text = stringResource(id = R.string.kids_checkout_toolbar_title),
                        onClick = { KidsNavigation.Checkout.navigate(navHostController) },
                        isOutlined = true,
                    )
                }
            }
        }
    }
}

/** "Full name (nickname) - N anos", the nickname and age only when known. */
@Composable
private fun kidLine(kid: Kid): String {
    // kidLine is composable because it reads resources from the composition's context.
    val resources = LocalContext.current.resources
    // A blank nickname counts as none; otherwise it becomes " (nickname)" appended directly to the
    // name.
    val nickname = kid.nickname?.takeIf { it.isNotBlank() }?.let { " ($it)" }.orEmpty()
    // getQuantityString picks the plural form by age and also formats the age into it.
    val age = kid.age?.let { resources.getQuantityString(R.plurals.kids_home_age, it, it) }
    // Parts are joined with " - " and a null age is dropped. "Lia" with nickname "Li" and a known
    // age gives "Lia (Li) - " plus the age text; with no age it gives "Lia (Li)". A null full name
    // leaves just " (Li)".
    return listOfNotNull(kid.fullName.orEmpty() + nickname, age).joinToString(" - ")
}
