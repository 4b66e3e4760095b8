package app.util

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

/**
 * Finds the FragmentActivity behind a context, unwrapping ContextWrappers (themes, dialogs).
 */
object ActivityResolver {

    /**
     * Throws IllegalArgumentException when no FragmentActivity stands behind the context.
     */
    @JvmStatic
    fun resolve(context: Context): FragmentActivity {
        var current: Context? = context

        // Each step takes the wrapper's base context. The walk ends when it finds an activity or
        // runs out.
        while (current != null) {
            if (current is FragmentActivity) return current
            // A context that is not a ContextWrapper, or a wrapper with a null base, gives null
            // and ends the loop.
            current = (current as? ContextWrapper)?.baseContext
        }

        throw IllegalArgumentException("No FragmentActivity behind $context")
    }
}
