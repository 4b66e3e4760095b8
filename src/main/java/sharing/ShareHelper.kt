package sharing

import android.app.Activity
import android.content.Intent
import br.com.velrerix.domain.model.share.ShareContent
import br.com.velrerix.vndvivendonovodeus.R

/**
 * Shares a saved [ShareContent] through the system share sheet: the app's link, or
 * the church's donation link with the invitation to give.
 */
class ShareHelper(private val activity: Activity, private val content: ShareContent) {

    fun share() = send(content.shareUrl.orEmpty())

    /**
     * The invitation comes first, then the link on its own line; a missing link leaves the text
     * and a trailing newline.
     */
    fun shareDonation() = send(activity.getString(R.string.share_donation_text) + "\n" + content.shareUrl.orEmpty())

    private fun send(text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, content.contentName)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // Always goes through a chooser, so the member picks the app every time.
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
