package br.com.velrerix.presentation.kids.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import br.com.velrerix.presentation.kids.screens.new_.KidsNewScreen

/** The kid form: a new kid, or the kid its entry holds under KidForm.EDIT_KID_ARGUMENT. */
fun NavGraphBuilder.kidFormDestination(navController: NavHostController) {
    // No route argument: the kid to edit comes through the entry, a new kid without it.
    composable(KidsNavigation.KidForm.destination) {
        KidsNewScreen(kidsViewModel(), navController)
    }
}
