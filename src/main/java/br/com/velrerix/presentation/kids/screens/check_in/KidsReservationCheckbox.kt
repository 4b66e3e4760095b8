/*
 * Draws the checkbox for one reservation. It is checked only when the UI state's
 * selectedReservations map holds true for the child's resource URI, so a missing entry reads as
 * unchecked. Toggling it forwards the new value to the view model through
 * ReservationCheckedChange.
 */
package br.com.velrerix.presentation.kids.screens.check_in

import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import br.com.velrerix.domain.model.kids.KidsReservation
import app.checkin.ui.CheckInUI as CheckInUiState

class KidsReservationCheckbox(
    private val checkInUI: CheckInUiState,
    private val reservation: KidsReservation,
    private val viewModel: KidsCheckInViewModel
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Checkbox(
            checked = checkInUI.selectedReservations[reservation.child?.resourceUri] == true,
            onCheckedChange = ReservationCheckedChange(viewModel, reservation)
        )
    }
}
