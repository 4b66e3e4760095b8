package app.error

import android.content.Context
import android.widget.Toast
import org.koin.core.context.GlobalContext

/**
 * Tells the member about an error that has no screen of its own to show it (callers pass no
 * context); the message is shown over whatever is on screen, using the application context.
 */
object ErrorDialog {
    @JvmStatic
    fun show(message: String?) {
        // A null or blank message shows nothing.
        if (message.isNullOrBlank()) return
        // Does nothing when Koin isn't started or holds no Context.
        val context = GlobalContext.getOrNull()?.getOrNull<Context>() ?: return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
