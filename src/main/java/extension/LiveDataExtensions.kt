package extension

import androidx.lifecycle.MutableLiveData

/** Sets the value it already holds again, so its observers (and the values mapped from it) recompute. */
fun <T> MutableLiveData<T>.notifyObserver() {
    // Needs the main thread; observers get the same instance again.
    value = value
}
