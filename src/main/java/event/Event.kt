package event

/**
 * A value handed once to a LiveData observer (a click, a message): getContentIfNotHandled gives
 * it the first time and null afterwards, so a screen that observes again after a configuration
 * change does not act on it twice; peekContent reads it without handling it.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * The event is marked handled before its content is returned, so any later call from any
     * observer gets null.
     */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    /**
     * Reads the content without consuming it.
     */
    fun peekContent(): T = content
}
