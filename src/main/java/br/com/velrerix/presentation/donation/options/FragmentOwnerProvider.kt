/*
 * Returns the wrapped fragment unchanged. A Fragment is a ViewModelStoreOwner, so this result
 * passes the owner cast in the view model providers.
 */
package br.com.velrerix.presentation.donation.options

import androidx.fragment.app.Fragment
import functions.NoArgCallback

class FragmentOwnerProvider(
    private val fragment: Fragment,
) : NoArgCallback {
    override fun invoke(): Fragment {
        return fragment
    }
}
