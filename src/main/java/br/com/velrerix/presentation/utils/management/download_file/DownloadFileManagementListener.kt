package br.com.velrerix.presentation.utils.management.download_file

/**
 * Told when a download finished (and was opened) or its file was deleted.
 */
interface DownloadFileManagementListener {
    /**
     * Called once the downloaded file was opened, not just saved.
     */
    fun onFinished()

    fun onDeleted()
}
