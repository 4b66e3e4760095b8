/*
 * Registers the kid detail route and hands the screen the controller, the kids view model and the
 * kid id parsed from the route.
 */
package br.com.velrerix.presentation.kids.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import br.com.velrerix.presentation.kids.screens.detail.KidsDetailMainScreen

/** A kid's details, the kid's id in the route. */
fun NavGraphBuilder.kidDetailDestination(navController: NavHostController) {
    composable(
        KidsNavigation.KidDetail.destination,
        arguments = listOf(navArgument(KidsNavigation.KidDetail.kidIdArgument) { type = NavType.IntType }),
    ) { entry ->
        val kidId = entry.arguments?.getInt(KidsNavigation.KidDetail.kidIdArgument)?.takeIf { it >= 0 }
        // KidDetail.route(null) builds kids_detail/-1, which reaches the screen as a null id; a
        // route of 12 gives 12.
        KidsDetailMainScreen(navController, kidsViewModel(), kidId)
    }
}
