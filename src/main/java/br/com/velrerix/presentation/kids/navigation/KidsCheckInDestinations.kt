/*
 * Registers two routes: the check-in screen with the kids view model, and the QR code screen,
 * which reads its data from its own back stack entry.
 */
package br.com.velrerix.presentation.kids.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import br.com.velrerix.presentation.kids.screens.check_in.KidsCheckInScreen
import br.com.velrerix.presentation.kids.screens.qr_code.KidsQrCodeScreen
import br.com.velrerix.presentation.kids.screens.qr_code.ui.QrCodeUI

/** Checking kids in. */
fun NavGraphBuilder.kidsCheckInDestination(navController: NavHostController) {
    composable(KidsNavigation.CheckIn.destination) {
        KidsCheckInScreen(kidsViewModel(), navController)
    }
}

/** The check-in's QR code, handed over in the entry's savedStateHandle. */
fun NavGraphBuilder.kidsQrCodeDestination(navController: NavHostController) {
    // QrCode.navigate stores the QrCodeUI in the new current entry right after navigating, and
    // this reads it from that same entry. A missing key reaches the screen as null.
    composable(KidsNavigation.QrCode.destination) { entry ->
        KidsQrCodeScreen(entry.savedStateHandle.get<QrCodeUI>(KidsNavigation.QrCode.key()), navController)
    }
}
