package br.com.velrerix.presentation.base.extensions

import androidx.fragment.app.Fragment
import app.ui.KeyboardHelper

/**
 * Closes the soft keyboard opened for the fragment's view; does nothing once the fragment has left
 * its activity.
 */
fun Fragment.hideKeyboard() {
    val activity = activity ?: return
    // Uses the fragment's view, or the activity's focused view when the fragment has no view.
    KeyboardHelper.hideKeyboard(activity, view ?: activity.currentFocus)
}
