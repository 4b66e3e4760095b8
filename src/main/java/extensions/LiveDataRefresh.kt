package extensions

import androidx.lifecycle.MutableLiveData

/**
 * Emits the current value again, so observers redraw (for example after a retry) without the
 * value changing.
 */
fun <T> MutableLiveData<T>.refresh() {
    // Needs the main thread, like any value set; observers receive the same instance.
    value = value
}
