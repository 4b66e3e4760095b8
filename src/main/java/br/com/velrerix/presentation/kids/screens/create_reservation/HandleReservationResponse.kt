/*
 * Maps the save-reservation request state onto the dialogs. Loading sets the
 * kids_saving_reservation text and shows the loading dialog. Success hides it and opens the
 * reservation-done dialog, and Error hides it and opens the reservation error dialog. Every other
 * state leaves all flags untouched.
 */
package br.com.velrerix.presentation.kids.screens.create_reservation

import android.content.Context
import androidx.compose.runtime.MutableState
import br.com.velrerix.vndvivendonovodeus.R
import state.DonationState

internal fun handleReservationResponse(
    reservationResponseState: DonationState<*>,
    loadingDialogText: MutableState<String>,
    context: Context,
    setShowLoadingDialog: (Boolean) -> Unit,
    setShowReservationDoneDialog: (Boolean) -> Unit,
    setShowReservationErrorDialog: (Boolean) -> Unit
) {
    when (reservationResponseState) {
        is DonationState.Loading -> {
            // The text is written before the flag is raised, so the saving message is already in
            // place when the loading dialog is requested.
            loadingDialogText.value = context.getString(R.string.kids_saving_reservation)
            setShowLoadingDialog(true)
        }

        is DonationState.Success -> {
            setShowLoadingDialog(false)
            setShowReservationDoneDialog(true)
        }

        is DonationState.Error -> {
            setShowLoadingDialog(false)
            setShowReservationErrorDialog(true)
        }

        is DonationState.Empty, is DonationState.Idle, is DonationState.Requesting, is DonationState.Done -> {}
    }
}
