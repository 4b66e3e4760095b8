/*
 * Maps the current state of the create-check-in request onto the screen. It toggles the loading
 * and error dialogs and, on success, opens the QR code screen. The state is fixed when the handler
 * is built, so handle reacts only to that snapshot and a new handler is needed for each later
 * state.
 */
package br.com.velrerix.presentation.kids.screens.check_in

import android.content.Context
import androidx.navigation.NavHostController
import br.com.velrerix.presentation.kids.screens.qr_code.ui.QrCodeUI
import br.com.velrerix.vndvivendonovodeus.R
import state.DonationState
import checkin.CheckInResult

class KidsCheckInResponseHandler(
    private val createCheckInResponse: DonationState<CheckInResult>,
    private val setShowLoadingDialog: (Boolean) -> Unit,
    private val setShowErrorDialog: (Boolean) -> Unit,
    private val navHostController: NavHostController,
    private val viewModel: KidsCheckInViewModel,
    private val context: Context
) {
    fun handle() {
        // Empty, Idle, Requesting and Done change nothing, so whichever dialog is already showing
        // stays as it is.
        when (createCheckInResponse) {
            is DonationState.Empty, is DonationState.Idle, is DonationState.Requesting, is DonationState.Done -> {}
            is DonationState.Error -> {
                // The loading dialog is hidden before the error dialog is shown, so the two are
                // never visible together from this path.
                setShowLoadingDialog(false)
                setShowErrorDialog(true)
            }

            is DonationState.Success -> {
                setShowLoadingDialog(false)
                // A null response code becomes an empty string. The kid cards are rebuilt from the
                // view model at this moment, and every text comes from string resources.
                navHostController.navigateToQrCode(
                    QrCodeUI(
                        createCheckInResponse.data.code ?: "",
                        kidsCards = viewModel.buildKidCards(),
                        title = context.getString(R.string.kids_check_in_qrcode_title),
                        instructionSubtitle = context.getString(R.string.kids_check_in_qrcode_subtitle),
                        instructionTitle = context.getString(R.string.kids_qr_code_check_in_label),
                        successTitle = context.getString(R.string.kids_check_in_success_title),
                        successText = context.getString(R.string.kids_check_in_success_text),
                        successButtonLabel = context.getString(R.string.check_in_label)
                    )
                )
                // The reset runs only after the QR screen data, including the kid cards, has been
                // built and navigation requested.
                viewModel.resetCreateCheckInState()
            }

            is DonationState.Loading -> {
                // Loading only shows the loading dialog and leaves the error dialog's visibility
                // unchanged.
                setShowLoadingDialog(true)
            }
        }
    }
}
