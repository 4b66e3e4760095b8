/*
 * Hides the reservation error dialog by passing false to its setter, with no retry or navigation.
 */
package br.com.velrerix.presentation.kids.screens.create_reservation

internal class ReservationErrorDialogDismissCallback(
    private val setShowReservationErrorDialog: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        setShowReservationErrorDialog(false)
    }
}
