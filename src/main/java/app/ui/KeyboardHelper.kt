package app.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Closes the soft keyboard.
 */
object KeyboardHelper {

    /**
     * Closes the keyboard opened for the activity's focused view (or its window when nothing has
     * the focus).
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // With nothing focused, the decor view still carries the window's token.
        hideKeyboard(activity, activity.currentFocus ?: activity.window?.decorView)
    }

    /**
     * Closes the keyboard opened for the given view's window.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View?) {
        // A view not attached to a window has no token. There is then no keyboard to close.
        val token = view?.windowToken ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(token, 0)
    }
}
