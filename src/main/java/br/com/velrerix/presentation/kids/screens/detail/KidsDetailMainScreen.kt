/*
 * Shows one kid's details, driven by the view model's state flow. The screen collects that state,
 * asks the view model to load the given kid once, and draws a themed scaffold whose top bar offers
 * back navigation and an edit action. The body switches on the state: an error message with a
 * retry, the detail content, a loading view, or nothing for the empty case and any other state.
 */
package br.com.velrerix.presentation.kids.screens.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import br.com.velrerix.presentation.base.compose.VelreRixTheme
import br.com.velrerix.presentation.base.compose.widgets.screen.LoadingScreen
import br.com.velrerix.presentation.base.compose.widgets.topbar.TopBar
import br.com.velrerix.presentation.kids.navigation.KidsNavigation
import br.com.velrerix.vndvivendonovodeus.R
import state.DonationState

@Composable
fun KidsDetailMainScreen(
    navHostController: NavHostController,
    viewModel: KidsDetailViewModel,
    kidId: Int?,
) {
    // Each new value the flow emits triggers a recomposition, and kidState is read again through
    // the delegate.
    val kidState by viewModel.state.collectAsState()

    // Loads the kid once when the screen enters composition
    LaunchedEffect(true) {
        // Because the key is the constant true, a later change in kidId does not restart this
        // load; only leaving and re-entering composition does.
        viewModel.getKidDetail(kidId)
    }

    VelreRixTheme {
        Scaffold(
            topBar = {
                TopBar(
                    title = stringResource(id = R.string.kids_detail_toolbar_title),
                    onBackPressed = { navHostController.navigateUp() },
                    actions =
                        {
                            IconButton(
                                onClick = {
                                    if (kidState is DonationState.Success) {
                                        // kidState is a delegated property, so the compiler cannot
                                        // smart-cast it after the is check and the cast is written
                                        // out. A tap in any other state does nothing.
                                        KidsNavigation.KidEdit.navigateToKidEdit(navHostController, (kidState as DonationState.Success).data)
                                    }
                                },
                            ) {
                                Icon(Icons.Outlined.Edit, contentDescription = "Editar Criança", tint = MaterialTheme.colors.onSurface)
                            }
                        },
                )
            },
            content = { paddingValues ->
                when (kidState) {
                    is DonationState.Error -> {
                        // The error branch offers the same load as the initial effect, so a retry
                        // repeats the first request for the same kidId.
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(stringResource(id = R.string.error_loading_label))
                            Button(onClick = {
                                viewModel.getKidDetail(kidId)
                            }) {
                                Text(text = "Tentar novamente")
                            }
                        }
                    }

                    is DonationState.Success -> {
                        Column(
                            modifier = Modifier.padding(paddingValues),
                        ) {
                            // The cast is written out for the same delegated-property reason. Only
                            // this branch applies the scaffold's padding to its content.
                            KidsDetailScreen(navHostController, viewModel, (kidState as DonationState.Success).data)
                        }
                    }

                    is DonationState.Empty -> Unit

                    is DonationState.Loading -> {
                        // Shown while the view model reports loading, whether from the first
                        // request or from a retry.
                        LoadingScreen(text = "Carregando Criança...")
                    }

                    else -> Unit
                }
            },
        )
    }
}
