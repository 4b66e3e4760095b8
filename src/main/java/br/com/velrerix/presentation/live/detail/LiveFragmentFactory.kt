package br.com.velrerix.presentation.live.detail

import androidx.fragment.app.Fragment
import br.com.velrerix.presentation.live.detail.LiveDetailViewModel.LiveScreen

/**
 * The fragment of each screen under the live player; [pathModal] is the transmission's address
 * ("/api/v1/transmission/{id}/") for the screens that send something about it.
 */
object LiveFragmentFactory {
    /**
     * Returns a new fragment on every call. Only the accept-Jesus form uses pathModal. The when is
     * exhaustive, so a new LiveScreen does not compile until it is mapped here.
     */
    fun create(screen: LiveScreen, pathModal: String): Fragment = when (screen) {
        LiveScreen.HOME -> LiveDetailHomeFragment()
        // the accept-Jesus form
        LiveScreen.ACCEPT_JESUS -> br.com.velrerix.presentation.live.detail.acceptjesus.LiveDetailAcceptJesusFragment.newInstance(pathModal)
        // giving during the live
        LiveScreen.DONATION -> br.com.velrerix.presentation.live.detail.donation.LiveDetailDonationFragment()
    }
}
