/*
 * Backs a download's detail page: it exposes the download's text fields and a LiveData button
 * label that follows the file's download status. At construction it hands its label refresh to the
 * file as a callback, so status changes made elsewhere also update the label.
 */
package br.com.velrerix.presentation.download.pages.download_detail

import androidx.lifecycle.MutableLiveData
import br.com.velrerix.domain.model.download.Download
import br.com.velrerix.domain.model.download.DownloadStatus
import br.com.velrerix.presentation.utils.management.download_file.DownloadFileManagement
import br.com.velrerix.vndvivendonovodeus.R

class DownloadDetailModel(val download: Download, private val listener: DownloadDetailModelListener) {
    val buttonText = MutableLiveData(R.string.download_detail_button_text_download)
    val downloadIds: String
        get() = "4,5"

    init {
        // With a null fileName no callback is set, and the label only changes through this class's
        // own calls.
        download.fileName?.updateButtonText = this::updateButtonText
    }

    val title: String?
        get() = download.title

    val description: String?
        get() = download.description

    val categoriesText: String?
        get() = download.categories?.joinToString (", ") { it.title }

    fun startDownload() {
        // The listener decides first; if it refuses, status and label stay unchanged.
        if (listener.canStartDownload(download)) {
            download.fileName?.setDownloadingStatusToDownloading()
            updateButtonText()
        }
    }

    private fun updateButtonText() {
        // A null fileName, or any status other than these two, shows the download label.
        when (download.fileName?.downloadStatus) {
            DownloadStatus.ALREADY_DOWNLOADED -> buttonText.setValue(R.string.download_detail_button_text_open)
            DownloadStatus.DOWNLOADING -> buttonText.setValue(R.string.download_detail_button_text_downloading)
            else -> buttonText.setValue(R.string.download_detail_button_text_download)
        }
    }

    fun updateDownloadStatus(downloadFileManagement: DownloadFileManagement) {
        download.fileName?.updateDownloadStatus(downloadFileManagement)
        updateButtonText()
    }
}
