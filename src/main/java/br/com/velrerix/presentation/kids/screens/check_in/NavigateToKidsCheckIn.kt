package br.com.velrerix.presentation.kids.screens.check_in

import androidx.navigation.NavHostController
import br.com.velrerix.presentation.kids.navigation.KidsNavigation
import br.com.velrerix.presentation.kids.screens.check_in_with_printer.ui.PrinterUI
import br.com.velrerix.presentation.kids.screens.qr_code.ui.KidCardUI

/**
 * Hands the chosen kids to the printer module's check-in (its entry keeps them under
 * PrinterUiArgument's key). Nothing happens while the graph lacks that screen.
 */
fun navigateToKidsCheckIn(navHostController: NavHostController, kidsData: Map<String, String>, kidCards: List<KidCardUI>) {
    val route = KidsNavigation.CheckInWithPrinter.destination
    // Navigating to a route the graph lacks throws IllegalArgumentException, so the function
    // returns quietly instead.
    if (navHostController.graph.findNode(route) == null) return
    navHostController.navigate(route)
    // This runs after navigate, so currentBackStackEntry is the printer screen's entry and the
    // argument lands there, not on the check-in's entry.
    navHostController.currentBackStackEntry?.savedStateHandle?.set(KidsNavigation.PrinterUiArgument.key(), PrinterUI(kidsData, kidCards))
}
