package purchase

import android.content.Context
import android.util.Log

/**
 * Reports a ticket purchase the server refused (the analytics' purchase error), with its message.
 * The app has no analytics service of its own; the report goes to the log.
 */
class PurchaseErrorHandler(@Suppress("unused") private val context: Context) {

    fun onError(message: String) {
        // Logged at warning level; the message is written exactly as given, empty included.
        Log.w(TAG, "purchase refused: $message")
    }

    private companion object {
        const val TAG = "PurchaseErrorHandler"
    }
}
