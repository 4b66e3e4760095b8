package br.com.velrerix.presentation.kids.screens.check_in

import androidx.navigation.NavHostController
import br.com.velrerix.presentation.kids.navigation.KidsNavigation
import br.com.velrerix.presentation.kids.screens.qr_code.ui.QrCodeUI

/** Opens the QR-code screen with [qrCodeUI], which waits in the new entry under QrCode's key. */
fun NavHostController.navigateToQrCode(qrCodeUI: QrCodeUI) {
    navigate(KidsNavigation.QrCode.destination)
    // Set after navigate so it goes to the QR screen's new entry. Set before, it would land on the
    // caller's entry.
    currentBackStackEntry?.savedStateHandle?.set(KidsNavigation.QrCode.key(), qrCodeUI)
}
