package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/**
 * Finds a view to anchor a message (a snackbar) to, from a context that belongs to an activity,
 * possibly wrapped (as Compose's LocalContext is).
 */
object ViewProvider {
    /**
     * The content view of the activity behind the context. Throws IllegalArgumentException when
     * the context belongs to no activity.
     */
    fun fromContext(context: Context): View {
        var current: Context? = context
        // Unwraps ContextWrapper layers until an activity is found. The application context ends
        // the loop and throws.
        while (current is ContextWrapper) {
            if (current is Activity) return current.findViewById(android.R.id.content)
            current = current.baseContext
        }
        throw IllegalArgumentException("Context $context belongs to no activity")
    }
}
