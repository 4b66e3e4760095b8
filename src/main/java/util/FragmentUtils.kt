package util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import br.com.velrerix.vndvivendonovodeus.R

/**
 * Puts a screen's fragment into the fragment container of the base layouts
 * (`base_layout_fragment`).
 */
object FragmentUtils {

    /**
     * Adds [fragment] under [tag] to the base layout's container and commits at once.
     */
    @JvmStatic
    fun addFragment(fragmentManager: FragmentManager, fragment: Fragment, tag: String) {
        // add, not replace, so a fragment already in the container stays beneath the new one.
        // commit() runs later and throws if the activity's state was already saved.
        fragmentManager.beginTransaction()
            .add(R.id.base_layout_fragment, fragment, tag)
            .commit()
    }
}
