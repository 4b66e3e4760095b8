/*
 * Sends a clicked token to the donation view model's unlock call.
 */
package br.com.velrerix.presentation.donation.options

import functions.OnItemClickListener

class UnlockUserViewModelCallback(
    private val viewModel: DonationViewModel,
) : OnItemClickListener {
    override fun invoke(token: Any?) {
        // This cast is to a non-null String, so a null token throws here.
        viewModel.unlockUser(token as String)
    }
}
