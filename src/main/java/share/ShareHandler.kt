package share

import android.content.Context
import android.content.Intent
import br.com.velrerix.domain.model.share.ShareContent

/**
 * Shares a saved [ShareContent]'s link through the system share sheet.
 */
class ShareHandler(
    private val context: Context,
    private val content: ShareContent
) {

    /** Shares the link alone. */
    fun share() {
        send(content.shareUrl.orEmpty())
    }

    /** Shares [text] followed by the link. */
    fun setText(text: String) {
        // Blank parts are dropped: a blank text sends the link alone, and a missing link sends the
        // text alone.
        send(listOf(text, content.shareUrl.orEmpty()).filter { it.isNotBlank() }.joinToString("\n"))
    }

    private fun send(body: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, content.contentName)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an activity.
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
