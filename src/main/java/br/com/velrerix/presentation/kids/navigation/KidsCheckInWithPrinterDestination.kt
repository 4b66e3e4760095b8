package br.com.velrerix.presentation.kids.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import br.com.velrerix.presentation.kids.screens.check_in_with_printer.CheckInWithPrinterMainScreen

/** Checking kids in with the printer module (the cards wait in the entry under PrinterUiArgument's key). */
fun NavGraphBuilder.kidsCheckInWithPrinterDestination(navController: NavHostController) {
    composable(KidsNavigation.CheckInWithPrinter.destination) {
        // No route arguments; the cards come through the entry's saved state.
        CheckInWithPrinterMainScreen(navController, kidsViewModel())
    }
}
