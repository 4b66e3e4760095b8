package br.com.velrerix.presentation.base.extensions

import android.view.View
import android.view.ViewGroup

/**
 * Helpers for the state views (loading, error) the home with drawer puts in its drawer's menu.
 */
object ViewExtensions {
    /** A state view spans the width of the row it is put in. */
    fun setupStateContainer(view: View?) {
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
