package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts plain text on the system clipboard.
 */
object ClipboardHelper {

    /**
     * Copies text under the given label (the label describes the clip to the system; the text is
     * what is pasted).
     */
    @JvmStatic
    fun copy(context: Context, label: String?, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null text is copied as "", so the clip always holds a string.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text.orEmpty()))
    }
}
