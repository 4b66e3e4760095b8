package br.com.velrerix.presentation.base.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

/**
 * Helpers for the state views (loading, error) the home with drawer puts in its drawer's menu.
 */
object ViewExtensions {
    /** A state view spans the width of the row it is put in. */
    fun setupStateContainer(view: View?) {
        // Plain ViewGroup params replace whatever the view had, so margins or weights set before
        // are lost.
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}

/**
 * A disabled view gets no clicks or focus from the user.
 */
fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

/**
 * Calls onChanged with the whole text after every change.
 */
fun EditText.onTextChanged(onChanged: (String) -> Unit) {
    // Each call adds one more watcher and earlier ones stay, so calling it twice reports every
    // change twice.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // A null Editable is passed on as an empty string.
            onChanged(s?.toString().orEmpty())
        }
    })
}
