/*
 * Supplies the fragment's host activity whenever the no-argument callback is invoked.
 */
package br.com.velrerix.presentation.donation.options

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import functions.NoArgCallback

class DonationActivityProvider(
    private val fragment: Fragment,
) : NoArgCallback {
    override fun invoke(): FragmentActivity {
        // Throws if the fragment is not attached to an activity when this is called.
        return fragment.requireActivity()
    }
}
