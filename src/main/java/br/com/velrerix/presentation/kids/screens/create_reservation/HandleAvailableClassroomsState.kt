/*
 * Maps the available-classrooms request state onto the screen's dialogs. Loading shows the loading
 * dialog with the kids_loading_classrooms text. Success hides it and opens the no-classroom dialog
 * only when viewModel.hasAvailableClassrooms returns false. Error hides it and opens the
 * availability error dialog. Empty, Idle, Requesting and Done change nothing, so any dialog
 * already showing stays as it is.
 */
package br.com.velrerix.presentation.kids.screens.create_reservation

import android.content.Context
import androidx.compose.runtime.MutableState
import br.com.velrerix.vndvivendonovodeus.R
import state.DonationState

internal fun handleAvailableClassroomsState(
    availableClassroomsState: DonationState<*>,
    setShowLoadingDialog: (Boolean) -> Unit,
    loadingDialogText: MutableState<String>,
    context: Context,
    viewModel: CreateKidsReservationViewModel,
    setShowNoClassroomAvailableDialog: (Boolean) -> Unit,
    setShowAvailabilityErrorDialog: (Boolean) -> Unit
) {
    when (availableClassroomsState) {
        is DonationState.Loading -> {
            setShowLoadingDialog(true)
            loadingDialogText.value = context.getString(R.string.kids_loading_classrooms)
        }

        is DonationState.Success -> {
            setShowLoadingDialog(false)
            if (!viewModel.hasAvailableClassrooms()) {
                setShowNoClassroomAvailableDialog(true)
            }
        }

        is DonationState.Error -> {
            setShowLoadingDialog(false)
            setShowAvailabilityErrorDialog(true)
        }

        is DonationState.Empty, is DonationState.Idle, is DonationState.Requesting, is DonationState.Done -> {}
    }
}
