package event

import androidx.lifecycle.Observer

/**
 * An observer of [Event]s that runs [onEventUnhandledContent] only for an event not handled yet.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    /**
     * Content that is null is never passed on, since let skips it.
     */
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
