package br.com.velrerix.domain.model.download

import br.com.velrerix.presentation.utils.management.download_file.DownloadFileManagement
import java.io.Serializable

/**
 * The file of a download: its name on the device, where it is fetched from, and how far it got
 * here. updateButtonText is called whenever the status is looked up again.
 */
class DownloadFile(
    val fileName: String?,
    val uri: String?,
    var downloadStatus: DownloadStatus = DownloadStatus.NOT_DOWNLOADED
) : Serializable {
    /**
     * Kept out of serialization, so a deserialized file has no callback until one is set again.
     */
    @Transient
    var updateButtonText: (() -> Unit)? = null

    fun setDownloadingStatusToDownloading() {
        downloadStatus = DownloadStatus.DOWNLOADING
    }

    /**
     * A file present on the device counts as downloaded; otherwise a download in progress stays
     * DOWNLOADING and anything else is NOT_DOWNLOADED.
     */
    fun updateDownloadStatus(downloadFileManagement: DownloadFileManagement) {
        // The file on disk is checked first, so a finished download wins even while the status
        // still says DOWNLOADING.
        downloadStatus = when {
            downloadFileManagement.getFileFor(this).exists() -> DownloadStatus.ALREADY_DOWNLOADED
            downloadStatus == DownloadStatus.DOWNLOADING && DownloadFileManagement.isDownloading ->
                DownloadStatus.DOWNLOADING
            else -> DownloadStatus.NOT_DOWNLOADED
        }
        // Runs after the new status is set, so the callback sees it.
        updateButtonText?.invoke()
    }
}
