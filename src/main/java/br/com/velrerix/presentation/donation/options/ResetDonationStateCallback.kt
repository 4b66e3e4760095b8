/*
 * Clears the donation state on the fragment's donation view model each time the callback is
 * invoked.
 */
package br.com.velrerix.presentation.donation.options

import functions.NoArgCallback

class ResetDonationStateCallback(
    private val fragment: DonationsFragment,
) : NoArgCallback {
    override fun invoke() {
        fragment.peekDonationViewModel().resetDonationState()
    }
}
