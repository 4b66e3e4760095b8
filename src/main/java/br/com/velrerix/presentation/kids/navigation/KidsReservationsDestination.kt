/*
 * Shows the member's reservations at the reservations route, giving KidsReservationScreen a
 * Koin-built view model that kidsViewModel keeps for as long as that route's back stack entry
 * lives.
 */
package br.com.velrerix.presentation.kids.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import br.com.velrerix.presentation.kids.screens.reservation.KidsReservationScreen

/** The member's reservations. */
fun NavGraphBuilder.kidsReservationsDestination(navController: NavHostController) {
    composable(KidsNavigation.Reservations.destination) {
        KidsReservationScreen(kidsViewModel(), navController)
    }
}
