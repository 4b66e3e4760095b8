package br.com.velrerix.presentation.download.pages.download_detail

import br.com.velrerix.domain.model.download.Download

/**
 * Decides whether a download may start now (e.g. no other download running, permission given).
 */
interface DownloadDetailModelListener {
    /**
     * In the activity, true means the download was enqueued; false means nothing started.
     */
    fun canStartDownload(download: Download): Boolean
}
