/*
 * Dismissing the reservation-done dialog first hides it and then pops the navigation back stack,
 * leaving the current destination after a successful save.
 */
package br.com.velrerix.presentation.kids.screens.create_reservation

import androidx.navigation.NavHostController

internal class ReservationDoneDismissCallback(
    private val setShowReservationDoneDialog: (Boolean) -> Unit,
    private val navHostController: NavHostController
) : () -> Unit {
    override fun invoke() {
        setShowReservationDoneDialog(false)
        navHostController.popBackStack()
    }
}
