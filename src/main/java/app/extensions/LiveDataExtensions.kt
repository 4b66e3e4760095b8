package app.extensions

import androidx.lifecycle.MutableLiveData

/**
 * Sets the current value again so observers run after the value's contents changed in place.
 */
fun <T> MutableLiveData<T>.notifyChanged() {
    // Main thread only; observers fire even for the same object.
    value = value
}
