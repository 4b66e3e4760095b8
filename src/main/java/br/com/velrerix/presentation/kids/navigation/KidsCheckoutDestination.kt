/*
 * Registers the check-out route, giving its screen the kids view model and the controller.
 */
package br.com.velrerix.presentation.kids.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import br.com.velrerix.presentation.kids.screens.check_out.KidsCheckoutScreen

/** Checking kids out. */
fun NavGraphBuilder.kidsCheckoutDestination(navController: NavHostController) {
    composable(KidsNavigation.Checkout.destination) {
        KidsCheckoutScreen(kidsViewModel(), navController)
    }
}
