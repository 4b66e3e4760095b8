package br.com.velrerix.presentation.kids.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import br.com.velrerix.presentation.kids.screens.guardians.main_screen.KidsGuardiansScreen

/** A kid's guardians; the kid waits in the entry below under KidResult's key. */
fun NavGraphBuilder.kidsGuardiansDestination(navController: NavHostController) {
    composable(KidsNavigation.Guardians.destination) {
        // No route arguments; the kid comes through the entry below.
        KidsGuardiansScreen(kidsViewModel(), navController)
    }
}
