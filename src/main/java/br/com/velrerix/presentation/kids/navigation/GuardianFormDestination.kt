/*
 * Registers the guardian form route and passes the form screen the kids view model, the controller
 * and the guardian id read from the route.
 */
package br.com.velrerix.presentation.kids.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import br.com.velrerix.presentation.kids.screens.guardians.form.GuardianFormScreen

/** Adds (id -1) or changes a guardian of the kid that waits in the entry below. */
fun NavGraphBuilder.guardianFormDestination(navController: NavHostController) {
    // As an IntType argument, the route's id segment is parsed as an Int.
    composable(
        KidsNavigation.GuardianRoutes.destination,
        arguments = listOf(navArgument(KidsNavigation.GuardianRoutes.guardianIdArgument) { type = NavType.IntType }),
    ) { entry ->
        val guardianId = entry.arguments?.getInt(KidsNavigation.GuardianRoutes.guardianIdArgument)?.takeIf { it >= 0 }
        // The id is null for a new guardian: guardianRoute(null) puts -1 in the route, and takeIf
        // turns it into null. A route of 7 gives 7.
        GuardianFormScreen(kidsViewModel(), navController, guardianId)
    }
}
