/*
 * Puts the fragment's payment view model resource back to idle by writing its value directly
 * whenever the callback is invoked.
 */
package br.com.velrerix.presentation.donation.options

import functions.NoArgCallback
import br.com.velrerix.presentation.model.Resource

class PostPaymentResourceCallback(
    private val fragment: DonationsFragment,
) : NoArgCallback {
    override fun invoke() {
        fragment.peekPaymentViewModel().paymentResource.value = Resource.Companion.idle()
    }
}
