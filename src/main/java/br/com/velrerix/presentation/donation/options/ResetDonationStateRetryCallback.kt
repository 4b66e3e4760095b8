/*
 * Invoking this clears the donation view model's state, exactly as the plain reset callback does.
 */
package br.com.velrerix.presentation.donation.options

import functions.NoArgCallback

class ResetDonationStateRetryCallback(
    private val fragment: DonationsFragment,
) : NoArgCallback {
    override fun invoke() {
        fragment.peekDonationViewModel().resetDonationState()
    }
}
