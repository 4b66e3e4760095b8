/*
 * Turns each emitted DonationState into a dialog on the fragment. The fragment holds one dialog
 * slot, read and written through its getter and setter. For loading, success and error, the
 * collector dismisses the dialog in that slot, creates the matching dialog from the fragment's
 * blocked-user component, stores it and shows it.
 */
package br.com.velrerix.presentation.donation.options

import kotlinx.coroutines.flow.FlowCollector
import state.DonationState

class DonationStateCollector(
    private val fragment: DonationsFragment,
) : FlowCollector<DonationState<*>> {
    override suspend fun emit(value: DonationState<*>) {
        handleDonationState(value)
    }

    private suspend fun handleDonationState(donationState: DonationState<*>) {
        // Any state other than these three leaves the current dialog open and untouched.
        when (donationState) {
            is DonationState.Loading -> {
                // Dismissing first stops an earlier dialog from staying on screen under the new
                // one. All three branches repeat the same dismiss, replace, show order.
                fragment.getLoadingDialog()?.dismiss()
                fragment.setLoadingDialog(fragment.getBlockedUserComponent().createLoadingDialog())
                fragment.getLoadingDialog()?.show()
            }

            is DonationState.Success -> {
                fragment.getLoadingDialog()?.dismiss()
                fragment.setLoadingDialog(fragment.getBlockedUserComponent().createSuccessDialog())
                fragment.getLoadingDialog()?.show()
            }

            is DonationState.Error -> {
                fragment.getLoadingDialog()?.dismiss()
                fragment.setLoadingDialog(fragment.getBlockedUserComponent().createErrorDialog())
                fragment.getLoadingDialog()?.show()
            }

            else -> {}
        }
    }
}
