package share

import android.app.Activity
import android.content.Intent
import br.com.velrerix.domain.model.share.BatchSave

/**
 * Shares a [BatchSave] (a link the server made) through the system's share sheet: the content's
 * title and its link as plain text. [chooserTitle] titles the sheet (the content's title when null).
 */
class BatchShare(
    private val activity: Activity,
    private val batchSave: BatchSave,
    private val chooserTitle: String?
) {

    fun execute() {
        // shareURL wins; pageUrl is used only when shareURL is null.
        val link = batchSave.shareURL ?: batchSave.pageUrl
        // Null parts are dropped, so a title alone or a link alone is sent without a stray
        // newline.
        val text = listOfNotNull(batchSave.contentTitle, link).joinToString("\n")
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, batchSave.contentTitle)
            .putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, chooserTitle ?: batchSave.contentTitle))
    }
}
