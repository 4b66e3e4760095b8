/*
 * Replaces whatever fragment fills a container, optionally pushing the change onto the back stack.
 */
package br.com.velrerix.presentation.base.extensions

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.replaceFragment(
    @IdRes containerViewId: Int, fragment: Fragment, tag: String, addToBackStack: Boolean = false
) {
    supportFragmentManager.beginTransaction().apply {
        if (addToBackStack) {
            this.addToBackStack(tag)
        }

        replace(containerViewId, fragment, tag)
        // commit() schedules the transaction instead of running it at once, and it throws if the
        // activity has already saved its state.
        commit()
    }
}
