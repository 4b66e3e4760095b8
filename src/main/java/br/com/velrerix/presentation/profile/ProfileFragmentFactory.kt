/*
 * Creates ProfileFragment directly when its class name is requested. Any other class name falls
 * back to the default FragmentFactory instantiation.
 */
package br.com.velrerix.presentation.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

class ProfileFragmentFactory : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            ProfileFragment::class.java.name -> ProfileFragment()
            else -> super.instantiate(classLoader, className)
        }
    }
}
